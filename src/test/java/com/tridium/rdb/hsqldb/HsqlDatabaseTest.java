/*
 * Exercises the embedded database component both on its own and inside a started station.
 * station.home is set once per class to a temporary directory, so all tests share it and their
 * databases are told apart by name. A ping with no station creates the files under hsqldb in the
 * home and replaces the manual password with a keyring-encoded generated one. Data then survives a
 * defrag-and-save followed by a shutdown. In a started station the licence refuses ping and the
 * defrag schedule's trigger, and no files or keyring password appear.
 */
package com.tridium.rdb.hsqldb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The embedded database, behind its licence check: made under the station home, pinged, saved, reopened. */
class HsqlDatabaseTest
{
  /**
   * Static because it is set in the BeforeAll method and shared by every test.
   */
  static Path home;

  @BeforeAll
  static void home() throws Exception
  {
    home = Files.createTempDirectory("hsql-station");
    System.setProperty("station.home", home.toString());
  }

  @AfterAll
  static void clear() { System.clearProperty("station.home"); }

  @Test
  void pingCreatesTheDatabaseWithAKeyringPasswordAndDataSurvivesDefragAndShutdown() throws Exception
  {
    BHsqlDatabase db = new BHsqlDatabase();
    db.setDatabaseName("audit");
    db.setUserName("SA");
    db.doPing();
    assertFalse(db.getStatus().isDown(), db.getHealth().toString());
    // The flag shows the manual password was removed once the generated keyring password took its
    // place.
    assertTrue(db.getRemovedManualPassword());
    assertEquals("keyring", db.getPassword().getEncodingType());
    assertFalse(db.getPassword().getValue().isEmpty());
    // The database files are named after databaseName inside the hsqldb directory of the home.
    assertTrue(new File(home.toFile(), "hsqldb/audit.properties").exists());

    try (Connection c = db.getConnection(); Statement s = c.createStatement())
    {
      s.execute("CREATE TABLE t (id INTEGER, name VARCHAR(20))");
      try (PreparedStatement p = c.prepareStatement("INSERT INTO t VALUES (?, ?)"))
      {
        p.setInt(1, 7);
        p.setString(2, "seven");
        p.executeUpdate();
      }
    }
    db.doDefragAndSave();
    db.stopped(); // SHUTDOWN after the defrag has run on the database's own thread

    // A new connection after stopped reopens the files, and the row written earlier must still be
    // there.
    try (Connection c = db.getConnection(); Statement s = c.createStatement(); ResultSet r = s.executeQuery("SELECT name FROM t WHERE id = 7"))
    {
      assertTrue(r.next());
      assertEquals("seven", r.getString(1));
    }
  }

  @Test
  void anotherDatabaseObjectWithoutThePasswordCannotOpenTheFiles() throws Exception
  {
    BHsqlDatabase db = new BHsqlDatabase();
    db.setDatabaseName("locked");
    db.setUserName("SA");
    db.doPing();
    assertFalse(db.getStatus().isDown());
    db.stopped();

    // A second object under the same name makes no keyring password of the first, so opening the
    // existing files fails and its status goes down.
    BHsqlDatabase other = new BHsqlDatabase();
    other.setDatabaseName("locked");
    other.setUserName("SA");
    other.doPing();
    assertTrue(other.getStatus().isDown());
  }

  @Test
  void anEmptyDatabaseNameIsRefused()
  {
    BHsqlDatabase db = new BHsqlDatabase();
    db.setUserName("SA");
    // With no database name, getConnection throws instead of opening a nameless database.
    assertThrows(RuntimeException.class, () -> db.getConnection());
  }

  @Test
  void theLicenceRefusesTheStartedDatabasesActionsAndThoseBelowIt() throws Exception
  {
    javax.baja.sys.Launcher l = new javax.baja.sys.Launcher(new java.io.PrintStream(new java.io.ByteArrayOutputStream()));
    assertEquals(0, l.run(new java.io.StringReader(String.join("\n",
      "add /Net javax.baja.rdb.BRdbmsNetwork",
      "add /Net/Db com.tridium.rdb.hsqldb.BHsqlDatabase",
      "set /Net/Db.databaseName refused",
      "set /Net/Db.userName SA",
      "start"))));
    BHsqlDatabase db = (BHsqlDatabase)l.getStation().get("Net").asComponent().get("Db");
    assertThrows(javax.baja.license.FeatureNotLicensedException.class, db::ping);
    // Firing timerExpired on the defrag schedule runs the defrag, and the licence refusal comes
    // back out of invoke.
    assertThrows(javax.baja.license.FeatureNotLicensedException.class,
      () -> db.getDefragAndSavePeriodicSchedule().invoke(javax.baja.control.trigger.BTimeTrigger.timerExpired, null));
    assertFalse(new File(home.toFile(), "hsqldb/refused.properties").exists());
    // The refused database never had its password turned into a keyring one.
    assertFalse(db.getPassword().getEncodingType().equals("keyring"));
    l.getStation().stop();
  }
}
