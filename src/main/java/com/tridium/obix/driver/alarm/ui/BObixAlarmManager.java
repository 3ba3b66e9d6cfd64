package com.tridium.obix.driver.alarm.ui;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.alarm.BObixAlarmDeviceExt;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;

/**
 * BObixAlarmManager is the manager for BObixAlarmDeviceExts.
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "obixDriver:ObixAlarmDeviceExt" },
    requiredPermissions = "r"
  )
)
public class BObixAlarmManager
  extends BAbstractManager 
{
  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixAlarmManager.class);

  //endregion Type

  private BObixAlarmDeviceExt deviceExt;

////////////////////////////////////////////////////////////////
// doLoadValue
////////////////////////////////////////////////////////////////

  /**
   * @inheritDoc
   * Remembers the loaded device ext before loading the manager.
   */
  @Override()
  public void doLoadValue(BObject obj, Context cx)
  {
    try
    {
      deviceExt = (BObixAlarmDeviceExt)obj;

      super.doLoadValue(obj, cx);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

////////////////////////////////////////////////////////////////
// getDeviceExt
////////////////////////////////////////////////////////////////
  public BObixAlarmDeviceExt getDeviceExt()
  {
    if(deviceExt == null)
      deviceExt = (BObixAlarmDeviceExt)(getCurrentValue());
    return deviceExt;
  }

  public BObixClient getDevice()
  {
    return (BObixClient)getDeviceExt().getDevice();
  }

////////////////////////////////////////////////////////////////
// Factories
////////////////////////////////////////////////////////////////
  protected final MgrController makeController() { return new ObixAlarmController(this); }
  protected MgrLearn        makeLearn()      {return new ObixAlarmLearn(this);}
  protected final MgrModel      makeModel()      { return new ObixAlarmModel(this); }
  protected final MgrState      makeState()      { return new ObixAlarmState(); }
}
