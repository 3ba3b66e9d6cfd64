// Stand-in for the host framework's history device extension of a driver: the device's history imports and exports.
package javax.baja.driver.history;

import javax.baja.driver.BDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHistoryDeviceExt
  extends BDeviceExt
{
  /** The type of the imports this extension holds. */
  public abstract Type getImportDescriptorType();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryDeviceExt.class);
}
