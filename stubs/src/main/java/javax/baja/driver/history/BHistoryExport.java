// Stand-in for the host framework's descriptor of one station history exported by a driver.
package javax.baja.driver.history;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHistoryExport
  extends BArchiveDescriptor
{
  public static final Type TYPE = Sys.loadType(BHistoryExport.class);
}
