// Stand-in for the host framework's ord scheme of a database server: its query names a database on the base host.
package javax.baja.rdb;

import javax.baja.naming.BHost;
import javax.baja.naming.BISession;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrdScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;

public abstract class BRdbmsScheme
  extends BOrdScheme
{
  protected BRdbmsScheme(String id) { super(id); }

  public abstract BRdbms newDatabase(BHost host, RdbmsQuery query);

  /** Write what reopens the session into the element. */
  public abstract void pickle(BISession session, XElem pickle);

  public abstract BISession unpickle(XElem pickle);

  public String getAuthName() { return getId(); }

  /** A session with the database the query names on the base host (this machine where the base is none). */
  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    BHost host = base != null && base.get() instanceof BHost ? (BHost)base.get() : BLocalHost.INSTANCE;
    javax.baja.naming.BOrd ord = base == null ? null : base.getOrd();
    return new OrdTarget(ord, BRdbmsSession.make(host, (RdbmsQuery)query, this));
  }

  public static final Type TYPE = Sys.loadType(BRdbmsScheme.class);
}
