package com.tridium.mobile.ux.schedule;

import com.tridium.mobile.ux.BAbstractNiagaraMobileWebApp;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Mobile app that provides schedule control.
 *
 */
@NiagaraType
public final class BMobileScheduleApp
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
public static final Type TYPE = Sys.loadType(BMobileScheduleApp.class);
  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BIcon getIcon()
  {
    return icon;
  }

  public String getAppDisplayName(Context cx)
  {
    Lexicon lex = Lexicon.make(getType().getModule(), cx);
    return lex.get("scheduleApp");
  }

  public BIcon getAppDisplayIcon()
  {
    return appIcon;
  }

  @Override
  protected final String getAppLicenseName()
  {
    return "schedule";
  }

  private static final BIcon icon = BIcon.make(BIcon.std("schedule.png"), BIcon.std("badges/mobile.png"));
  private static final BIcon appIcon = BIcon.make("module://mobile/rc/schedule/ScheduleIcon.png");
}
