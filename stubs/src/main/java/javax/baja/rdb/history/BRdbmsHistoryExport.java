// Stand-in for the host framework's export descriptor of one history to a database table.
package javax.baja.rdb.history;

import javax.baja.driver.history.BHistoryExport;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BRdbmsHistoryExport
  extends BHistoryExport
{
  public static final Type TYPE = Sys.loadType(BRdbmsHistoryExport.class);
}
