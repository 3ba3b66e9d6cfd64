// Stand-in for the host's driver workbench: a device manager's commands.
package javax.baja.driver.ui.device;

import javax.baja.workbench.mgr.MgrController;

public class DeviceController
  extends MgrController
{
  public DeviceController(BDeviceManager manager) { super(manager); }
}
