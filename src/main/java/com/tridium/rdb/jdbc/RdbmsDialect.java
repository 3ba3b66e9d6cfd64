package com.tridium.rdb.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import javax.baja.rdb.RdbmsContext;

/**
 * The SQL dialect of a database: the statements and types that differ from one server to another.
 */
public abstract class RdbmsDialect
  implements RdbmsContext
{
  /** A statement that succeeds on a working connection. */
  public abstract String getValidationQuery();

  /** Write the database's state to its files (called when the station saves). */
  public abstract void issueCheckpoint(Connection conn) throws SQLException;
}
