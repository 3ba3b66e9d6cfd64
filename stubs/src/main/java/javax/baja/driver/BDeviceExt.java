// Stand-in for the host framework's device extension (points, schedules, ...) under a device.
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDeviceExt
  extends BComponent
{
  public BDevice getDevice()
  {
    for (BComponent c = getParentComponent(); c != null; c = c.getParentComponent())
      if (c instanceof BDevice) return (BDevice)c;
    return null;
  }

  public BDeviceNetwork getNetwork() { BDevice d = getDevice(); return d == null ? null : d.getNetwork(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceExt.class);
}
