// Stand-in for the host framework's history import descriptor of a driver (imports a remote history into the station).
package javax.baja.driver.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryImport
  extends BArchiveDescriptor
{
  public static final Property historyId = newProperty(0, javax.baja.history.BHistoryId.NULL, null);
  public javax.baja.history.BHistoryId getHistoryId() { return (javax.baja.history.BHistoryId)get(historyId); }
  public void setHistoryId(javax.baja.history.BHistoryId v) { set(historyId, v, null); }

  /** The device whose history extension holds this import. */
  public javax.baja.driver.BDevice getDevice()
  {
    for (javax.baja.sys.BComplex c = getParent(); c != null; c = c.getParent())
      if (c instanceof javax.baja.driver.BDevice) return (javax.baja.driver.BDevice)c;
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryImport.class);
}
