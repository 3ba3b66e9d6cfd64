// Stand-in for the host framework's descriptor of a driver transfer: enabled, its status, state and fault cause.
package javax.baja.driver.util;

import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDescriptor
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  /** "idle", "pending" or "inProgress". */
  public static final Property state = newProperty(Flags.READONLY | Flags.TRANSIENT, "idle", null);
  public String getState() { return getString(state); }
  public void setState(BDescriptorState v) { setString(state, v.getTag(), null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }

  public static final Type TYPE = Sys.loadType(BDescriptor.class);
}
