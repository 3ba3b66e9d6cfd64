package com.tridium.schedule;

import java.util.List;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDate;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Reads and saves a schedule's snapshot for the schedule editors, where the schedule is not a
 * local component (a virtual schedule of a remote station, for one).
 */
public interface BIScheduleSnapshotHandler
  extends BInterface
{
  /**
   * The type under which implementing classes are known as snapshot handlers.
   */
  Type TYPE = Sys.loadType(BIScheduleSnapshotHandler.class);

  /**
   * Each method takes the source component, so one handler can serve any number of schedules.
   */
  BAbstractSchedule getSnapshot(BComponent source, Context cx);

  BAbstractSchedule saveSnapshot(BComponent source, BAbstractSchedule schedule, Context cx);

  BOrd getRefBaseOrd(BComponent source);

  List<BDate> getHighlightedDates(BComponent source, BAbstractSchedule fragment, BDate start, BDate end, Context cx);

  List<Map<String, String>> getSummary(BComponent source, BAbstractSchedule root, BDate start, BDate end, Context cx);

  List<BOrd> findCalendarSchedules(BComponent source, Context cx);

  Map<String, Object> getScheduleOptions(BComponent source, Context cx);
}
