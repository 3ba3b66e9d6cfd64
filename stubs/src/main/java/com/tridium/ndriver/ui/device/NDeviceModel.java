// Stand-in for the host's ndriver workbench: an ndriver device manager's rows.
package com.tridium.ndriver.ui.device;

import javax.baja.driver.ui.device.DeviceModel;

public class NDeviceModel
  extends DeviceModel
{
  public NDeviceModel(BNDeviceManager manager) { super(manager); }
}
