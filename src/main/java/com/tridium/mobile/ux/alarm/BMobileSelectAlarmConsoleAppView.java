package com.tridium.mobile.ux.alarm;

import com.tridium.mobile.ux.util.BMobileSelectAppView;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * The mobile:MobileAlarmConsoleApp overview page.
 */
@NiagaraType(agent=@AgentOn(types="mobile:MobileAlarmConsoleApp", app="defaultMobile", requiredPermissions="r"))
@NiagaraSingleton
public final class BMobileSelectAlarmConsoleAppView extends BMobileSelectAppView
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BMobileSelectAlarmConsoleAppView INSTANCE = new BMobileSelectAlarmConsoleAppView();

  private BMobileSelectAlarmConsoleAppView() {}

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileSelectAlarmConsoleAppView.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public Type getMobileAppType() { return BMobileAlarmConsoleApp.TYPE; }

  @Override
  protected String getTitle(Context cx)
  {
    return Lexicon.make(TYPE.getModule(), cx).get("alarm.select.title");
  }

  @Override
  protected String getNoneFoundMessage(Context cx)
  {
    return Lexicon.make(TYPE.getModule(), cx).get("alarm.select.noneFound");
  }

  @Override
  protected String getQueryOrd(Context cx)
  {
    return "station:|slot:/|bql:select displayName, navOrd from alarm:ConsoleRecipient stop";
  } 
}
