/*
 * Holds the limits of a JDBC connection pool as saved settings, and its live counts as read-only
 * transient properties. Subclasses obtain the connections and fill in the counts. getConnection
 * calls obtainConnection and then doUpdateConnectionStats, so every handed-out connection is
 * followed by a refresh of the counts.
 */
package com.tridium.rdb;

import java.sql.Connection;
import java.sql.SQLException;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The pool of JDBC connections of a database: its limits and the counts of connections in use.
 */
@NiagaraType
public abstract class BAbstractConnectionPool
  extends BComponent
{
  /**
   * Both maxActive and maxIdle default to 8 and are stored as plain ints with no range check here.
   */
  public static final Property maxActive = newProperty(0, 8, null);
  public int getMaxActive() { return getInt(maxActive); }
  public void setMaxActive(int v) { setInt(maxActive, v, null); }

  public static final Property maxIdle = newProperty(0, 8, null);
  public int getMaxIdle() { return getInt(maxIdle); }
  public void setMaxIdle(int v) { setInt(maxIdle, v, null); }

  /** Milliseconds to wait for a free connection. */
  public static final Property maxWait = newProperty(0, 10000, null);
  public int getMaxWait() { return getInt(maxWait); }
  public void setMaxWait(int v) { setInt(maxWait, v, null); }

  /**
   * READONLY keeps users from editing the count, and TRANSIENT keeps it out of the saved station.
   * Only the subclass's refresh writes it through this setter.
   */
  public static final Property numActive = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getNumActive() { return getInt(numActive); }
  public void setNumActive(int v) { setInt(numActive, v, null); }

  /**
   * The highest numActive seen, which also resets on restart because it is transient.
   */
  public static final Property peakNumActive = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getPeakNumActive() { return getInt(peakNumActive); }
  public void setPeakNumActive(int v) { setInt(peakNumActive, v, null); }

  public static final Property numIdle = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getNumIdle() { return getInt(numIdle); }
  public void setNumIdle(int v) { setInt(numIdle, v, null); }

  /**
   * Hidden from users. Invoking it reaches doUpdateConnectionStats by the Baja do-prefix
   * convention for actions.
   */
  public static final Action updateConnectionStats = newAction(Flags.HIDDEN, null);
  public void updateConnectionStats() { invoke(updateConnectionStats, null, null); }

  public static final Type TYPE = Sys.loadType(BAbstractConnectionPool.class);

  /** A connection from the pool; the counts are brought up to date after. */
  public Connection getConnection(String userName, String password) throws SQLException
  {
    // If obtaining throws, the exception passes to the caller and the counts are not refreshed.
    Connection c = obtainConnection(userName, password);
    // Refreshing after the connection is obtained lets numActive and peakNumActive include it.
    doUpdateConnectionStats();
    return c;
  }

  protected abstract Connection obtainConnection(String userName, String password) throws SQLException;

  /**
   * Also the action's handler, so it may run both from getConnection and from an invoked action.
   */
  public abstract void doUpdateConnectionStats();
}
