/*
 * Tests the schedule server-side call handler against a boolean weekly schedule built in a station
 * by a Launcher script. A snapshot from the handler is passed back to it as the "schedule"
 * argument, together with a "time", to ask for the highlighted dates of a month and for a day's
 * events. The test then edits a second snapshot and saves it onto the live schedule.
 */
package com.tridium.mobile.ux.schedule;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.schedule.BWeeklySchedule;
import javax.baja.security.PermissionException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMonth;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.json.JSONArray;

class ScheduleServerSideCallHandlerTest
{
  /** On a station's weekly schedule (Mondays 08:00-17:00) the handler highlights the Mondays of a month,
   *  lists a day's events with output and source, and saves an edited copy onto the schedule. */
  @Test
  void handlerAnswersOnAScheduleInAStation() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    // The script builds a composite "monday" holding one time schedule from 08:00 to 17:00. The
    // cast below relies on BBooleanSchedule being a BWeeklySchedule.
    assertEquals(0, l.run(new StringReader("add /Occupancy javax.baja.schedule.BBooleanSchedule\n"
      + "add /Occupancy/monday javax.baja.schedule.BCompositeSchedule\nadd /Occupancy/monday/work javax.baja.schedule.BTimeSchedule\n"
      + "set /Occupancy/monday/work.start 08:00\nset /Occupancy/monday/work.finish 17:00\nstart\n")));
    BWeeklySchedule sched = (BWeeklySchedule)l.getStation().get("Occupancy");
    // The true and false texts of these facets are what the day summary reports as output, in
    // place of true and false.
    sched.setFacets(BFacets.make(BFacets.TRUE_TEXT, BString.make("Occupied"), BFacets.FALSE_TEXT, BString.make("Unoccupied")));
    BScheduleServerSideCallHandler h = BScheduleServerSideCallHandler.INSTANCE;

    BVector arg = new BVector();
    // The handler works from the snapshot passed as "schedule", so the live schedule is not read
    // for these queries.
    arg.add("schedule", h.getSnapshot(sched, null));
    arg.add("time", BAbsTime.make(2026, BMonth.march, 17, 12, 0, 0, 0));
    // Any time inside March 2026 selects the whole month. Its Mondays fall on the 2nd, 9th, 16th,
    // 23rd and 30th, written as ISO dates.
    assertEquals("[\"2026-03-02\",\"2026-03-09\",\"2026-03-16\",\"2026-03-23\",\"2026-03-30\"]", h.getHighlightedDates(sched, arg, null).getString());

    arg.set("time", BAbsTime.make(2026, BMonth.march, 16, 12, 0, 0, 0));
    // For Monday the 16th there are three rows: the default output at the start of the day, the
    // 08:00 event from monday's work entry, and a return to Unoccupied.
    JSONArray rows = new JSONArray(h.getDaySummary(sched, arg, null).getString());
    assertEquals(3, rows.length());
    assertEquals("Unoccupied", rows.getJSONObject(0).getString("output"));
    assertEquals("defaultOutput", rows.getJSONObject(0).getString("source"));
    assertTrue(rows.getJSONObject(1).getString("timestamp").startsWith("2026-03-16T08:00"), rows.toString());
    assertEquals("Occupied", rows.getJSONObject(1).getString("output"));
    assertEquals("monday 08:00:00.000-17:00:00.000 true", rows.getJSONObject(1).getString("source"));
    assertEquals("Unoccupied", rows.getJSONObject(2).getString("output"));
    assertEquals("08:00:00.000-17:00:00.000 true", h.getDailyScheduleDisplayString(sched, sched.get("monday"), null).getString());

    // The edit is made on a fresh snapshot, so adding "tuesday" does not touch the live schedule
    // until save copies it across. Save returns the live schedule and stamps its last-modified
    // time.
    BWeeklySchedule edit = (BWeeklySchedule)h.getSnapshot(sched, null);
    edit.add("tuesday", edit.get("monday").newCopy());
    assertSame(sched, h.save(sched, edit, null));
    assertNotNull(sched.get("tuesday"));
    assertFalse(sched.getLastModified().isNull());
    // only a composite schedule gives a snapshot
    assertThrows(PermissionException.class, () -> h.getSnapshot((BComponent)((BComponent)sched.get("monday")).get("work"), null));
  }
}
