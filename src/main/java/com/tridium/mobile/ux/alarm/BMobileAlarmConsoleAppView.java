package com.tridium.mobile.ux.alarm;

import com.tridium.mobile.ux.BVelocityMobileAppView;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.WebOp;

/**
WebView for the mobile Alarm Console app.
*/
@NiagaraType(agent=@AgentOn(types="alarm:AlarmConsole", app="defaultMobile", requiredPermissions="r"))
@NiagaraSingleton
public final class BMobileAlarmConsoleAppView
  extends BVelocityMobileAppView
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BMobileAlarmConsoleAppView INSTANCE = new BMobileAlarmConsoleAppView();

  private BMobileAlarmConsoleAppView() {}

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileAlarmConsoleAppView.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public Type getMobileAppType()
  {
    return BMobileAlarmConsoleApp.TYPE;
  }

  @Override
  public boolean keepViewAlive()
  {
    return true;
  }
  

  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make("module://mobile/rc/alarm/alarm.vm");
  }
}
