/*
 * Device manager view whose table model is a CloudDeviceModel built around this manager, and whose
 * getNetwork narrows the inherited network to BNiagaraCloudNetwork.
 */
package com.tridium.nc.ui;

import com.tridium.nc.BNiagaraCloudNetwork;
import com.tridium.ndriver.ui.device.BNDeviceManager;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrModel;

@NiagaraType
public class BCloudDeviceManager extends BNDeviceManager
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudDeviceManager.class);

  protected MgrModel makeModel()
  {
    return new CloudDeviceModel(this);
  }
  /**
   * The cast throws ClassCastException if the manager's network is of another type.
   */
  public BNiagaraCloudNetwork getNetwork() { return (BNiagaraCloudNetwork)getNNetwork(); }

}
