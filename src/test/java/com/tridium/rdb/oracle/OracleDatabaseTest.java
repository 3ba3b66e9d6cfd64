/*
 * Checks the Oracle database component with no Oracle driver or server present. Each test builds a
 * fresh database through the shared helper. It then drives the connection, ping, status, TLS and
 * ord-scheme paths, and inspects the exceptions, health and parsed values that come back.
 */
package com.tridium.rdb.oracle;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;

import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.rdb.BRdbmsSession;
import javax.baja.security.BPassword;
import javax.baja.security.crypto.BSslTlsEnum;
import javax.baja.status.BStatus;
import javax.baja.xml.XElem;

import org.junit.jupiter.api.Test;

/** The Oracle database, behind its licence check, followed up to the connection: no Oracle driver or server is here. */
class OracleDatabaseTest
{
  /**
   * The dialect tests reuse this helper too. Each call returns a new instance, so settings changed
   * in one test never reach another.
   */
  static BOracleDatabase db()
  {
    BOracleDatabase db = new BOracleDatabase(BOrd.make("ip:127.0.0.1"), 1521, "ORCL");
    db.setUserName("scott");
    return db;
  }

  @Test
  void theConnectionPoolLoadsTheOracleDriverWhichIsAbsentSoPingFails()
  {
    BOracleDatabase db = db();
    SQLException e = assertThrows(SQLException.class, () -> db.getConnection("scott", BPassword.make("tiger")));
    assertTrue(String.valueOf(e.getMessage()).contains("oracle.jdbc.driver.OracleDriver"), e.getMessage());
    // The ping follows the failed connect, and health is expected to report down because the
    // driver cannot be loaded.
    db.doPing();
    assertTrue(db.getHealth().isDown());
  }

  @Test
  void aFaultedDatabaseGivesNoConnectionAndAnUnsupportedTlsVersionIsRefused() throws Exception
  {
    BOracleDatabase faulted = db();
    faulted.setStatus(BStatus.make(BStatus.FAULT));
    assertNull(faulted.getConnection("scott", BPassword.make("tiger")));

    BOracleDatabase tls = db();
    tls.setUseEncryptedConnection(true);
    tls.setTlsMinProtocol(BSslTlsEnum.tlsv1_3);
    SQLException e = assertThrows(SQLException.class, () -> tls.getConnection("scott", BPassword.make("tiger")));
    assertTrue(e.getMessage().contains("is not supported by the Oracle JDBC Driver"), e.getMessage());
  }

  @Test
  void theOracleSchemeParsesItsQueryAndPicklesTheSession()
  {
    // The spaces around the body are dropped. After unpickling, the part before the semicolon
    // becomes the port and the part after it the service name.
    OracleQuery q = (OracleQuery)BOracleScheme.INSTANCE.parse(" 1522;SALES ");
    assertEquals("1522;SALES", q.getBody());
    BRdbmsSession s = BRdbmsSession.make(BHost.getHost("db1"), q, BOracleScheme.INSTANCE);
    XElem x = new XElem("session");
    BOracleScheme.INSTANCE.pickle(s, x);
    BOracleDatabase again = (BOracleDatabase)((BRdbmsSession)BOracleScheme.INSTANCE.unpickle(x)).getDatabase();
    assertEquals("db1", again.getHostname());
    assertEquals(1522, again.getPort());
    assertEquals("SALES", again.getServiceName());
  }
}
