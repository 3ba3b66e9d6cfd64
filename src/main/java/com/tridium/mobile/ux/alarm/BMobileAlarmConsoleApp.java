package com.tridium.mobile.ux.alarm;

import com.tridium.mobile.ux.BAbstractNiagaraMobileWebApp;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * The mobile alarm console web app
 */
@NiagaraType
public final class BMobileAlarmConsoleApp extends BAbstractNiagaraMobileWebApp
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileAlarmConsoleApp.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  private static final BIcon icon = BIcon.make(BIcon.std("alarm.png"), BIcon.std("badges/mobile.png"));
  private static final BIcon appIcon = BIcon.make("module://mobile/rc/alarm/AlarmIcon.png");
  
  @Override
  public BIcon getIcon() { return icon; }

  @Override
  public String getAppDisplayName(Context cx) { return Lexicon.make(getType().getModule(), cx).get("alarmApp"); }
  
  @Override
  public BIcon getAppDisplayIcon() { return appIcon; }

  @Override
  protected final String getAppLicenseName()
  {
    return "alarm";
  }
}
