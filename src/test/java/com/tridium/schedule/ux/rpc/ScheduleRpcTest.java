/*
 * Drives the schedule RPC entry points with a weekly boolean schedule built by a launcher script,
 * whose monday entry holds one range from 08:00 to 17:00. The schedule travels as BSON text, and
 * each call takes a context from the user helper that pairs a user holding the given permissions
 * with a transport type. The results cover validation, text form, daily summary, highlighted
 * dates, snapshot format, saving and the read-only option.
 */
package com.tridium.schedule.ux.rpc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.baja.schedule.BWeeklySchedule;
import javax.baja.security.BPermissions;
import javax.baja.security.PermissionException;
import javax.baja.sys.BDate;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMonth;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.user.BUser;

import org.junit.jupiter.api.Test;

import com.tridium.box.json.BsonEncoderPlugin;

class ScheduleRpcTest
{
  /**
   * The outer context layers the transportType facet over an inner context carrying the user. box
   * and fox are the transports these tests use.
   */
  private static Context user(String permissions, String transport)
  {
    BUser u = new BUser();
    u.setPermissions(BPermissions.make(permissions));
    return new BasicContext(new BasicContext(u), BFacets.make("transportType", transport));
  }

  /** The RPCs validate, summarise and highlight a schedule a browser sends, and save it onto the station's schedule for a user who may write it. */
  @Test
  void rpcValidatesSummarisesAndSavesAStationSchedule() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, l.run(new StringReader("add /Occupancy javax.baja.schedule.BBooleanSchedule\n"
      + "add /Occupancy/monday javax.baja.schedule.BCompositeSchedule\nadd /Occupancy/monday/work javax.baja.schedule.BTimeSchedule\n"
      + "set /Occupancy/monday/work.start 08:00\nset /Occupancy/monday/work.finish 17:00\nstart\n")));
    BWeeklySchedule sched = (BWeeklySchedule)l.getStation().get("Occupancy");
    // The document is built from a copy of the station schedule, as a client would send it, so
    // only save changes the station.
    String ord = "station:|slot:/Occupancy", doc = BsonEncoderPlugin.marshal(sched.newCopy());
    Context cx = user("rwiRWI", "box");

    BScheduleRpc.validateSchedule(doc, cx);
    assertEquals("08:00:00.000-17:00:00.000 true", BScheduleRpc.toLocalizableString(BsonEncoderPlugin.marshal(sched.get("monday")), cx));
    String day = BsonEncoderPlugin.marshal(BDate.make(2026, BMonth.march, 16));
    List<Map<String, String>> rows = BScheduleRpc.getSummary(ord, doc, day, day, BsonEncoderPlugin.marshal(BFacets.make(BFacets.TRUE_TEXT, BString.make("Occupied"))), cx);
    // A single day yields three summary rows: false, then the true text Occupied for the monday
    // range, then false again.
    assertEquals(List.of("false", "Occupied", "false"), rows.stream().map(r -> r.get("output")).collect(Collectors.toList()));
    // Only days on which the monday entry applies are highlighted, and two of them fall within the
    // queried range.
    assertEquals(List.of("2026-03-02", "2026-03-09"), BScheduleRpc.getHighlightedDates(ord, doc,
      BsonEncoderPlugin.marshal(BDate.make(2026, BMonth.march, 1)), BsonEncoderPlugin.marshal(BDate.make(2026, BMonth.march, 14)), cx));
    assertEquals(ord, BScheduleRpc.getRefBase(ord, cx));
    // a fox client gets the snapshot as a value document
    assertTrue(BScheduleRpc.getSnapshot(ord, user("rwiRWI", "fox")).contains("<p n=\"monday\" t=\"schedule:CompositeSchedule\">"));

    BWeeklySchedule edit = (BWeeklySchedule)sched.newCopy();
    edit.add("tuesday", edit.get("monday").newCopy());
    String saved = BScheduleRpc.save(ord, BsonEncoderPlugin.marshal(edit), cx);
    assertTrue(saved.contains("\"tuesday\""), saved);
    // Saving writes onto the live station schedule, so the new day is visible on sched itself.
    assertNotNull(sched.get("tuesday"));
    assertEquals(false, BScheduleRpc.getScheduleOptions(ord, cx).get("readonly"));

    // a user who may only read sees the schedule read-only and cannot save it
    Context reader = user("r", "box");
    assertEquals(true, BScheduleRpc.getScheduleOptions(ord, reader).get("readonly"));
    // With permission string r alone, save throws PermissionException, whereas rwiRWI let the same
    // save succeed above.
    assertThrows(PermissionException.class, () -> BScheduleRpc.save(ord, BsonEncoderPlugin.marshal(edit), reader));
  }
}
