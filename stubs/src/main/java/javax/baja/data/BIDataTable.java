// Stand-in for the host framework's table of data values.
package javax.baja.data;

import javax.baja.collection.BITable;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIDataTable<T>
  extends BITable<T>
{
  Type TYPE = Sys.loadType(BIDataTable.class);
}
