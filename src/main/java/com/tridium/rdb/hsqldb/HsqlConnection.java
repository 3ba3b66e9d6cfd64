package com.tridium.rdb.hsqldb;

import org.apache.commons.dbcp2.DelegatingConnection;
import org.hsqldb.jdbc.JDBCConnection;

/**
 * A connection to the embedded HSQL database.
 */
public class HsqlConnection
  extends DelegatingConnection<JDBCConnection>
{
  public HsqlConnection(JDBCConnection conn)
  {
    // The DBCP delegating wrapper passes each call on to the HSQL connection.
    super(conn);
  }
}
