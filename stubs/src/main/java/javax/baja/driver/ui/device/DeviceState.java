// Stand-in for the host's driver workbench: what a device manager keeps between loads.
package javax.baja.driver.ui.device;

import javax.baja.workbench.mgr.MgrState;

public class DeviceState
  extends MgrState
{
}
