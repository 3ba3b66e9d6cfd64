/*
 * Checks the Orion layer in three parts. A station gets an Orion service in auditMode both and a
 * database; a session run as ann inserts, updates and deletes one app-version object, and the test
 * waits for three audit events and reads three audit records back. The SQL query model is checked
 * for its projection, joins, paging, reset, IS NULL, CASE and UPDATE rules. A date value is
 * checked for splitting into year, month and day.
 */
package com.tridium.orion;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.query.BProjectionColumn;
import javax.baja.sys.BDate;
import javax.baja.sys.BMonth;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.TypeException;
import javax.baja.user.BUser;

import org.junit.jupiter.api.Test;

import com.tridium.orion.priv.audit.BOrionAudit;
import com.tridium.orion.priv.audit.BOrionAuditType;
import com.tridium.orion.priv.util.BOrionAppVersion;
import com.tridium.orion.sql.*;
import com.tridium.orion.util.BOrionDate;
import com.tridium.sys.Nre;

/** The ORM's audit trail through its service's worker, the SQL query model and the value types. */
class OrionTest
{
  @Test
  void addModifyRemoveLeaveAuditRecordsAndEvents() throws Exception
  {
    // Launcher output is discarded; this test reads only events and records.
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream(), true));
    assertEquals(0, l.run(new StringReader(
      "add /Services javax.baja.util.BFolder\n" +
      "add /Services/OrionService com.tridium.orion.BOrionService\n" +
      "set /Services/OrionService.auditMode both\n" +
      "add /Services/ann javax.baja.user.BUser\n" +
      "add /Db com.tridium.orion.BOrionDatabase\n" +
      "start\n")));
    BStation station = l.getStation();
    BOrionDatabase db = (BOrionDatabase)station.get("Db");
    BUser ann = (BUser)((javax.baja.sys.BComponent)station.get("Services")).get("ann");
    List<String> events = new CopyOnWriteArrayList<>();
    // Nre.auditor is a static hook, so it is cleared in finally to keep it from reaching other
    // tests. Each event is flattened into one string of operation, target, slot, old value, new
    // value and user.
    Nre.auditor = e -> events.add(e.getOperation() + " " + e.getTarget() + " " + e.getSlotName() + " " + e.getOldValue() + ">" + e.getValue() + " " + e.getUserName());
    try
    {
      // The session's context returns ann as its user, which is why every event and record carries
      // "ann".
      OrionSession s = db.createSession(new Context() { public BUser getUser() { return ann; } });
      BOrionAppVersion v = new BOrionAppVersion();
      s.insert(v);
      v.setSchemaVersion(BSchemaVersion.make("1.2"));
      s.update(v);
      s.delete(v);
      // The events are awaited by polling; CopyOnWriteArrayList lets them be added while the test
      // reads the size. Polling stops at three events, or after 50 tries at 100 ms each, about 5
      // seconds.
      for (int i = 0; i < 50 && events.size() < 3; i++) Thread.sleep(100);

      // For Added and Removed, the slot, old value and new value print as empty strings, giving "
      // > ann". Changed shows slot schemaVersion, an empty old value and new value 1.2.
      assertEquals(List.of("Added Orion Orion App Version, Orion App Version 1  > ann",
                           "Changed Orion Orion App Version, Orion App Version 1 schemaVersion >1.2 ann",
                           "Removed Orion Orion App Version, Orion App Version 1  > ann"), events);
      BIOrionObject[] recs = s.select(BOrionAudit.ORION_TYPE);
      assertEquals(3, recs.length);
      // select returns the records in insert, update, delete order, so index 1 is the modify
      // record.
      BOrionAudit changed = (BOrionAudit)recs[1];
      assertEquals(BOrionAuditType.modified, changed.getAuditType());
      assertEquals("schemaVersion", changed.getSlotName());
      assertEquals("1.2", changed.getNewValue());
      assertEquals("ann", changed.getUserName());
      assertEquals(BOrionAppVersion.TYPE.getTypeSpec(), changed.getObjectTypeSpec());
    }
    finally
    {
      Nre.auditor = null;
      station.stop();
    }
  }

  @Test
  void sqlQueryModel()
  {
    BSqlQuery q = BSqlQuery.make(BOrionAppVersion.ORION_TYPE, "v");
    BProjectionColumn[] cols = q.getProjection().getProjectionColumns();
    // Each of the three projected fields is qualified with the alias v, in the order id, app,
    // schemaVersion.
    assertEquals("v.id v.app v.schemaVersion", String.join(" ", java.util.Arrays.stream(cols)
      .map(c -> ((BSqlField)c.getExpression()).getAliasedField(null)).toArray(String[]::new)));
    // Adding a bare projection column throws OrionException.
    assertThrows(OrionException.class, () -> q.getProjection().add(new BProjectionColumn()));

    q.join(BJoin.leftOuterJoin, BOrionAppVersion.ORION_TYPE, BOrionAppVersion.id, BOrionAudit.ORION_TYPE, BOrionAudit.id);
    // A second page call replaces the first, so the offset is 10, not 0.
    q.page(new BPage(0, 10)).page(new BPage(10, 10));
    assertEquals(10, q.getPage().getOffset());
    assertEquals(BJoin.leftOuterJoin, q.getJoins()[0].getJoinKind());
    // The ON expression renders with no alias, as "id = id".
    assertEquals("id = id", q.getJoins()[0].getOnExpr().toString(null));
    // reset clears both the joins and the page.
    q.reset();
    assertEquals(0, q.getJoins().length);
    assertFalse(q.hasPage());

    assertEquals("app IS NULL", new BIsNull(new BSqlField(BOrionAppVersion.ORION_TYPE, BOrionAppVersion.app)).toString(null));
    BSqlCase c = new BSqlCase().whenThen(new BIsNull(), new BIsNull()).whenThen(new BIsNull(), new BIsNull());
    assertEquals(2, c.getWhenTuples().length);
    // whenThen throws NullPointerException on a null condition.
    assertThrows(NullPointerException.class, () -> c.whenThen(null, new BIsNull()));

    BSqlUpdate u = new BSqlUpdate(BOrionAppVersion.ORION_TYPE).set(BOrionAppVersion.schemaVersion, BSchemaVersion.make("2"));
    assertEquals(1, u.getUpdateMap().getPropertiesArray().length);
    // set checks the value type, so a BString for schemaVersion throws TypeException. A field from
    // another table, here BOrionAudit.userName, throws OrionException.
    assertThrows(TypeException.class, () -> u.set(BOrionAppVersion.schemaVersion, BString.make("2")));
    assertThrows(OrionException.class, () -> u.set(BOrionAudit.userName, BString.make("x")));
    assertFalse(u.hasCondition());
    // where returns the update itself, so the chained hasCondition sees the new condition.
    assertTrue(u.where(new BIsNull()).hasCondition());
  }

  @Test
  void dateValueTypeSplitsItsDate()
  {
    // The braces create an anonymous subclass of BOrionDate. Months are numbered from 1, so march
    // gives 3.
    BOrionDate d = new BOrionDate(BDate.make(2024, BMonth.march, 9)) {};
    assertEquals(2024, d.getYear());
    assertEquals(3, d.getMonth());
    assertEquals(9, d.getDay());
  }
}
