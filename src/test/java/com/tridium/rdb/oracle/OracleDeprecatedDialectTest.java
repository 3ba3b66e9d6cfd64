/*
 * Runs the SQL that the deprecated Oracle dialect generates against a file-based HSQLDB database
 * in Oracle syntax mode. dialectOf fetches the dialect as an agent of the database and binds it
 * back to that database. As a result, later changes to export mode, user name or Unicode encoding
 * on the database change the SQL it produces. open seeds a five-row METER table, and rows turns a
 * result into sorted strings without the TIMESTAMP column.
 */
package com.tridium.rdb.oracle;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.baja.rdb.BRdbmsExportMode;
import javax.baja.status.BStatus;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BString;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tridium.rdb.jdbc.trans.BSqlType;

/** The Oracle history-export dialect, an agent on the Oracle database (whose licence is refused), its SQL run on HSQLDB in Oracle syntax. */
class OracleDeprecatedDialectTest
{
  @TempDir Path dir;

  static BOracleDeprecatedDialect dialectOf(BOracleDatabase db)
  {
    assertFalse(db.getLicenseFeature().isValid());
    // setDatabase ties the agent instance to db, and the dialect's SQL builders then read db's
    // settings.
    BOracleDeprecatedDialect d = (BOracleDeprecatedDialect)db.getAgents().get(BOracleDeprecatedDialect.TYPE.toString()).getInstance();
    d.setDatabase(db);
    return d;
  }

  Connection open() throws Exception
  {
    // Each test gets its own temporary directory, so CREATE TABLE never meets a table left by
    // another test.
    Connection c = DriverManager.getConnection("jdbc:hsqldb:file:" + dir.resolve("ora") + ";sql.syntax_ora=true", "SA", "");
    try (Statement s = c.createStatement()) { s.execute("CREATE TABLE METER (ID INT PRIMARY KEY, TIMESTAMP TIMESTAMP, HISTORY_ID VARCHAR2(40), VAL INT)"); }
    try (PreparedStatement p = c.prepareStatement("INSERT INTO METER VALUES (?, ?, ?, ?)"))
    {
      for (int i = 1; i <= 5; i++)
      {
        p.setInt(1, i);
        p.setTimestamp(2, day(i));
        // Row 4 alone has history /s/b, so queries filtered on /s/a see ids 1, 2, 3 and 5. VAL is
        // ten times the id, so a value identifies its row.
        p.setString(3, i == 4 ? "/s/b" : "/s/a");
        p.setInt(4, i * 10);
        p.execute();
      }
    }
    return c;
  }

  static List<String> rows(PreparedStatement p) throws Exception
  {
    List<String> r = new ArrayList<>();
    try (ResultSet rs = p.executeQuery())
    {
      int n = rs.getMetaData().getColumnCount();
      while (rs.next())
      {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= n; i++)
          if (!rs.getMetaData().getColumnLabel(i).equals("TIMESTAMP")) s.append(s.length() > 0 ? " " : "").append(rs.getString(i));
        r.add(s.toString());
      }
    }
    r.sort(null);
    return r;
  }

  /**
   * The day is appended after a literal zero, so only days 1 to 9 form a valid timestamp string.
   */
  static Timestamp day(int d) { return Timestamp.valueOf("2026-01-0" + d + " 00:00:00"); }

  @Test
  void historyQueriesTakeTheNewestRecordsInRangeAndTheBoundaryRecordPerExportMode() throws Exception
  {
    BOracleDatabase db = OracleDatabaseTest.db();
    BOracleDeprecatedDialect d = dialectOf(db);
    try (Connection c = open())
    {
      // a table per history: the newest three of days 1..4, with their count (oldest first)
      PreparedStatement asc = c.prepareStatement(d.makeTimeQuerySql("VAL, TIMESTAMP", "METER", false, 3));
      asc.setTimestamp(1, day(1));
      asc.setTimestamp(2, day(4));
      // Days 1 to 4 match ids 1 to 4, and the limit of 3 keeps the newest, ids 2 to 4, hence
      // values 20, 30 and 40.
      assertEquals(List.of("20 3", "30 3", "40 3"), rows(asc));
      // newest first, with the oldest id among them
      PreparedStatement desc = c.prepareStatement(d.makeTimeQuerySql("VAL", "METER", true, 3));
      desc.setTimestamp(1, day(1));
      desc.setTimestamp(2, day(4));
      assertEquals(List.of("20 2 3", "30 2 3", "40 2 3"), rows(desc));

      PreparedStatement after = c.prepareStatement(d.makeBoundaryRecordQuerySql("ID, VAL", "METER", true));
      after.setTimestamp(1, day(2));
      // With the flag true, the boundary is the first record after day 2, which is id 3.
      assertEquals(List.of("3 30"), rows(after));

      // a table per history type: the history id is the first parameter
      db.setExportMode(BRdbmsExportMode.byHistoryType);
      PreparedStatement byType = c.prepareStatement(d.makeTimeQuerySql("TIMESTAMP, VAL", "METER", false, 2));
      byType.setString(1, "/s/a");
      byType.setTimestamp(2, day(1));
      byType.setTimestamp(3, day(5));
      // Of the /s/a rows between days 1 and 5, the limit of 2 keeps the newest, ids 3 and 5.
      assertEquals(List.of("30 2", "50 2"), rows(byType));
      PreparedStatement before = c.prepareStatement(d.makeBoundaryRecordQuerySql("ID, VAL", "METER", false));
      before.setString(1, "/s/a");
      before.setTimestamp(2, day(5));
      // With the flag false, the boundary before day 5 for /s/a is id 3, because id 4 belongs to
      // /s/b.
      assertEquals(List.of("3 30"), rows(before));
    }
  }

  @Test
  void columnTypesFollowTheValueTypeAndUnicodeAndInternalSchemasAreNoCatalogs() throws Exception
  {
    BOracleDatabase db = OracleDatabaseTest.db();
    BOracleDeprecatedDialect d = dialectOf(db);
    BFacets wide = BFacets.make(BFacets.FIELD_WIDTH, BInteger.make(40));
    assertEquals("VARCHAR2(40)", d.getSqlType(BString.TYPE, wide));
    // A type given no facets maps to VARCHAR2 of width 255.
    assertEquals("VARCHAR2(255)", d.getSqlType(BRdbmsExportMode.TYPE, null));
    assertEquals("INT", d.getSqlType(BLong.TYPE, null));
    assertEquals("INT", d.getSqlType(BStatus.TYPE, null));
    assertEquals("CHAR(1)", d.getSqlType(BBoolean.TYPE, null));
    db.setUseUnicodeEncodingScheme(true);
    assertEquals("NVARCHAR2(40)", d.getSqlType(BString.TYPE, wide));
    assertEquals("ALTER TABLE METER MODIFY (UNIT NVARCHAR(20))", d.makeAlterColumnTypeSql("METER", "UNIT", BSqlType.sqlNVarchar, 20));

    // The user name is set to HSQLDB's default schema name before the lookups that take the
    // database as an argument.
    db.setUserName("public");
    try (Connection c = open(); Statement s = c.createStatement())
    {
      s.execute(d.makeAddColumnSql("METER", "UNIT", BSqlType.sqlVarchar, 10, "kW"));
      try (ResultSet rs = s.executeQuery("SELECT DISTINCT UNIT FROM METER")) { assertTrue(rs.next()); assertEquals("kW", rs.getString(1)); }
      assertTrue(d.tableExists(db, c, "METER"));
      assertFalse(d.tableExists(db, c, "NOTES"));

      // getCatalogs reads this view, created here, and leaves out owners whose statement_opt is
      // INTERNAL SCHEMA.
      s.execute("CREATE TABLE dba_logstdby_skip (owner VARCHAR2(128), statement_opt VARCHAR2(40))");
      try (PreparedStatement p = c.prepareStatement("INSERT INTO dba_logstdby_skip VALUES (?, ?)"))
      {
        for (String[] row : new String[][] { { "INFORMATION_SCHEMA", "INTERNAL SCHEMA" }, { "SYSTEM_LOBS", "INTERNAL SCHEMA" }, { "PUBLIC", "SCHEMA" } })
        {
          p.setString(1, row[0]);
          p.setString(2, row[1]);
          p.execute();
        }
      }
      // An empty entry precedes PUBLIC, which is the only owner not marked internal.
      assertEquals(List.of("", "PUBLIC"), d.getCatalogs(c.getMetaData()));
    }
  }
}
