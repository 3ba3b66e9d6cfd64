package com.tridium.mobile.ux.schedule;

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
 * View for serving up the main Schedule Template.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "schedule:Scheduler", "schedule:CalendarScheduler", "schedule:TriggerScheduler" }, 
    app = "defaultMobile", 
    requiredPermissions = "r"
  )
)
@NiagaraSingleton
public final class BMobileScheduleAppView
  extends BVelocityMobileAppView
{

////////////////////////////////////////////////////////////////
// TYPE
////////////////////////////////////////////////////////////////

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off
@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BMobileScheduleAppView.class);
  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BMobileScheduleAppView()
  {
  }

  @Generated
  public static final BMobileScheduleAppView INSTANCE = new BMobileScheduleAppView();

  @Override
  public Type getMobileAppType()
  {
    return BMobileScheduleApp.TYPE;
  }

  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make("module://mobile/rc/schedule/schedule.vm");
  }
}
