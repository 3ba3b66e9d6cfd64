// Stand-in for the host framework's session with a database reached by an ord: its host, query and scheme.
package javax.baja.rdb;

import javax.baja.naming.BHost;
import javax.baja.naming.BISession;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRdbmsSession
  extends BObject
  implements BISession
{
  public static BRdbmsSession make(BHost host, RdbmsQuery query, BRdbmsScheme scheme)
  {
    return new BRdbmsSession(host, query, scheme);
  }

  private BRdbmsSession(BHost host, RdbmsQuery query, BRdbmsScheme scheme)
  {
    this.host = host;
    this.query = query;
    this.scheme = scheme;
  }

  public BHost getHost() { return host; }
  public RdbmsQuery getQuery() { return query; }
  public BRdbmsScheme getScheme() { return scheme; }

  /** The database of the session, made by its scheme on first use. */
  public synchronized BRdbms getDatabase()
  {
    if (database == null) database = scheme.newDatabase(host, query);
    return database;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRdbmsSession.class);

  private final BHost host;
  private final RdbmsQuery query;
  private final BRdbmsScheme scheme;
  private BRdbms database;
}
