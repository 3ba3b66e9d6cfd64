// Stand-in for the host's driver workbench: a device manager's commands.
package javax.baja.driver.ui.device;

import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrController;

public class DeviceController
  extends MgrController
{
  public DeviceController(BDeviceManager manager) { super(manager); }

  /** New folder: a device folder of the network's folder type in the component shown. */
  public CommandArtifact doNewFolder(Context cx) throws Exception
  {
    BComponent target = getManager().getModel().getTarget();
    BDeviceNetwork network = target instanceof BDeviceFolder ? ((BDeviceFolder)target).getNetwork() : (BDeviceNetwork)target;
    BComponent folder = (BComponent)network.getDeviceFolderType().newInstance();
    target.add(getManager().getModel().makeUniqueName(null, folder), folder);
    return null;
  }

  /** The manager's table of devices. */
  public javax.baja.workbench.mgr.BMgrTable getTable() { return getManager().getMainTable(); }

  public final MgrCommand newFolder = new MgrCommand(getManager(), Lexicon.make(MgrController.class), "newFolder")
  {
    public CommandArtifact doInvoke() throws Exception { return doNewFolder(null); }
  };
}
