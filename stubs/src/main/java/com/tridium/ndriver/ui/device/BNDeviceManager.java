// Stand-in for the host's ndriver workbench: the device manager of an ndriver network's devices.
package com.tridium.ndriver.ui.device;

import com.tridium.ndriver.BNNetwork;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.sys.BComplex;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrModel;

public abstract class BNDeviceManager
  extends BDeviceManager
{
  protected MgrModel makeModel() { return new NDeviceModel(this); }

  /** The network the loaded component (the network or a device folder) is in. */
  public BNNetwork getNNetwork()
  {
    for (BComplex c = getTarget(); c != null; c = c.getParent())
      if (c instanceof BNNetwork) return (BNNetwork)c;
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNDeviceManager.class);
}
