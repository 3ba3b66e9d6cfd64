// Stand-in for the host framework's history extension of a database: the histories it exports to tables.
package javax.baja.rdb.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BRdbmsHistoryDeviceExt
  extends BComponent
{
  /** The type of the export descriptors this extension holds. */
  public abstract Type getExportDescriptorType();

  public static final Type TYPE = Sys.loadType(BRdbmsHistoryDeviceExt.class);
}
