// Stand-in for the host's driver workbench: the manager of a network's (or device folder's) devices.
package javax.baja.driver.ui.device;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;

public abstract class BDeviceManager
  extends BAbstractManager
{
  protected MgrModel makeModel() { return new DeviceModel(this); }

  protected MgrController makeController() { return new DeviceController(this); }

  protected MgrState makeState() { return new DeviceState(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceManager.class);
}
