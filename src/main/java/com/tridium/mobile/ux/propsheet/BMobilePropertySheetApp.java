package com.tridium.mobile.ux.propsheet;

import com.tridium.mobile.ux.BAbstractNiagaraMobileWebApp;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/*
 *
 * Mobile app that provides property sheets.
 *
 */
@NiagaraType
public final class BMobilePropertySheetApp
  extends BAbstractNiagaraMobileWebApp
{

  ////////////////////////////////////////////////////////////////
  // Class
  ////////////////////////////////////////////////////////////////

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off
@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BMobilePropertySheetApp.class);
  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BIcon getIcon()
  {
    return icon;
  }

  public String getAppDisplayName(Context cx)
  {
    Lexicon lex = Lexicon.make(getType().getModule(), cx);
    return lex.get("propSheetApp");
  }

  public BIcon getAppDisplayIcon()
  {
    return appIcon;
  }

  @Override
  protected final String getAppLicenseName()
  {
    return "propsheet";
  }

  private static final BIcon icon = BIcon.make(BIcon.std("detailsView.png"), BIcon.std("badges/mobile.png"));
  private static final BIcon appIcon = BIcon.make("module://mobile/rc/propsheet/PropSheetIcon.png");
}
