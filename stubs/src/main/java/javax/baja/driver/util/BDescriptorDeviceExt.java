// Stand-in for the host framework's device extension that holds a driver's transfer descriptors (schedule imports/exports).
package javax.baja.driver.util;

import javax.baja.driver.BDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDescriptorDeviceExt
  extends BDeviceExt
{
  /** Brings its descriptors' status up to date. */
  public void updateStatus()
  {
    for (BDescriptor d : getChildren(BDescriptor.class)) d.updateStatus();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDescriptorDeviceExt.class);
}
