// Stand-in for the host's driver workbench: the column of a device's extensions (points, histories, alarms...).
package javax.baja.driver.ui.device;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceExt;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;

public class DeviceExtsColumn
  extends MgrColumn
{
  public DeviceExtsColumn(BDevice prototype, int flags) { super("Exts", flags); this.prototype = prototype; }

  public DeviceExtsColumn(BDevice prototype) { this(prototype, 0); }

  /** The names of the row device's extensions. */
  public Object get(Object row)
  {
    if (!(row instanceof BComponent)) return "";
    StringBuilder sb = new StringBuilder();
    for (BDeviceExt ext : ((BComponent)row).getChildren(BDeviceExt.class)) sb.append(sb.length() > 0 ? "," : "").append(ext.getName());
    return sb.toString();
  }

  public BDevice getPrototype() { return prototype; }

  private final BDevice prototype;
}
