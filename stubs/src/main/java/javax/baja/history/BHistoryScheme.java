// Stand-in for the host framework's history ord scheme: "history:/device/history" names a history of the station's database.
package javax.baja.history;

import javax.baja.naming.BOrdScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryScheme
  extends BOrdScheme
{
  public static final BHistoryScheme INSTANCE = new BHistoryScheme();

  private BHistoryScheme() { super("history"); }

  public OrdQuery parse(String queryBody) { return new HistoryQuery(queryBody); }

  /**
   * Ignores base and always searches the local history service's database; the host framework
   * resolves against the base.
   */
  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    BHistoryService svc = (BHistoryService)Sys.getService(BHistoryService.TYPE);
    BIHistory h = svc.getDatabase().getConnection(null).getHistory(((HistoryQuery)query).getHistoryId());
    if (h == null) throw new UnresolvedException(query.toString());
    return new OrdTarget(javax.baja.naming.BOrd.make(query.toString()), (BObject)h);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryScheme.class);
}
