package com.tridium.rdb.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * A prepared statement together with the connection it was prepared on.
 */
public class RdbmsPreparedStatement
{
  /**
   * Both are stored as given, without null checks. Closing them is left to whoever holds this.
   */
  public RdbmsPreparedStatement(Connection connection, PreparedStatement statement)
  {
    this.connection = connection;
    this.statement = statement;
  }

  public Connection getConnection() { return connection; }

  public PreparedStatement getStatement() { return statement; }

  private final Connection connection;
  private final PreparedStatement statement;
}
