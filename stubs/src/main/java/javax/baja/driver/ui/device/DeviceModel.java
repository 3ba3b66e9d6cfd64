// Stand-in for the host's driver workbench: a device manager's rows, the devices and device folders below the network.
package javax.baja.driver.ui.device;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;

public class DeviceModel
  extends MgrModel
{
  public DeviceModel(BDeviceManager manager) { super(manager); }

  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[] { new MgrColumn.Name(), new MgrColumn.Type(), new MgrColumn.Prop(BDevice.status), new MgrColumn.Prop(BDevice.enabled, MgrColumn.EDITABLE) };
  }

  public boolean accept(BComponent kid) { return kid instanceof BDevice || kid instanceof BDeviceFolder; }
}
