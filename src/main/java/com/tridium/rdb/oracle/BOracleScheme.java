package com.tridium.rdb.oracle;

import javax.baja.naming.BHost;
import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.BRdbms;
import javax.baja.rdb.BRdbmsScheme;
import javax.baja.rdb.BRdbmsSession;
import javax.baja.rdb.RdbmsQuery;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;

/**
 * BOracleScheme implements BScheme for oracle services.
 * <pre>
 * eg:  oracle:|fox:station:|192.168.1.2:1521;sid
 * </pre>
 */
@NiagaraType(
  ordScheme = "oracle"
)
@NiagaraSingleton
public class BOracleScheme extends BRdbmsScheme
{

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public static final BOracleScheme INSTANCE = new BOracleScheme();

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOracleScheme.class);
  
  private BOracleScheme() { super("oracle"); }

/**
 * Pickle the BISession into an XElem.
 */
public void pickle(BISession session, XElem pickle) {
  BOracleDatabase db = (BOracleDatabase)((BRdbmsSession)session).getDatabase();
  pickle.addAttr("host", db.getHostname());
  pickle.addAttr("port", Integer.toString(db.getPort()));
  pickle.addAttr("sid", db.getServiceName());
}

/**
 * Unpickle a BISession from an XElem.
 */
public BISession unpickle(XElem pickle) {
  return BRdbmsSession.make(
      BHost.getHost(pickle.get("host")),
      new OracleQuery(pickle.geti("port", 0), pickle.get("sid")),
      this
  );
}

 /**
   * Create a new BRdbms.
   */
  public BRdbms newDatabase(BHost host, RdbmsQuery query)
  {
    OracleQuery oq = (OracleQuery)query;
    return new BOracleDatabase(BOrd.make("ip:"+host.toString()), oq.port, oq.sid);
  }

  /**
   * Return a preferred User Interface name for this scheme
   */
  public String getAuthName() { return "Oracle"; }

  /**
   * Parse query string into OracleQuery
   */
  public OrdQuery parse(String queryBody)
  {
    return new OracleQuery(queryBody);
  }


}
