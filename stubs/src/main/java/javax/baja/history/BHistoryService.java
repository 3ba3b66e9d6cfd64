// Stand-in for the host framework's history service: holds the station's history database.
package javax.baja.history;

import javax.baja.history.db.BHistoryDatabase;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryService
  extends BComponent
{
  public synchronized BHistoryDatabase getDatabase()
  {
    if (database == null) database = new com.tridium.history.db.BLocalHistoryDatabase();
    return database;
  }

  public synchronized BHistoryGroupings getHistoryGroupings()
  {
    if (groupings == null) groupings = new BHistoryGroupings();
    return groupings;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryService.class);

  private BHistoryDatabase database;
  private BHistoryGroupings groupings;
}
