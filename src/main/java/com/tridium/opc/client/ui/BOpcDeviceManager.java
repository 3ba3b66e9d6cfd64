package com.tridium.opc.client.ui;

import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;

@NiagaraType(
  agent = @AgentOn( types =
      {
           "opc:OpcDeviceFolder",
           "opc:OpcNetwork"
      },
      requiredPermissions = "r"
  )
)
@SuppressWarnings("unused")
public class BOpcDeviceManager
     extends BDeviceManager
{

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOpcDeviceManager.class);



  protected final MgrController makeController()
  {
    return new OpcDeviceController(this);
  }

  protected MgrLearn makeLearn()
  {
    return new OpcDeviceLearn(this);
  }

  protected final MgrModel makeModel()
  {
    return new OpcDeviceModel(this);
  }

  protected final MgrState makeState()
  {
    return new OpcDeviceState();
  }

}
