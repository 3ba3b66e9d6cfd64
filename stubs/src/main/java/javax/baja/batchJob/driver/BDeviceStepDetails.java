// Stand-in for the host framework's record of one device's run of a batch job step.
package javax.baja.batchJob.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDeviceStepDetails
  extends BComponent
{
  /** Whether the step ran to its end for the device. */
  public static final Property success = newProperty(0, false, null);
  public boolean getSuccess() { return getBoolean(success); }
  public void setSuccess(boolean v) { setBoolean(success, v, null); }

  /** Why the step failed for the device; empty on success. */
  public static final Property message = newProperty(0, "", null);
  public String getMessage() { return getString(message); }
  public void setMessage(String v) { setString(message, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceStepDetails.class);
}
