package com.tridium.schedule;

import javax.baja.schedule.BAbstractSchedule;
import javax.baja.security.AuditEvent;
import javax.baja.security.Auditor;
import javax.baja.sys.Context;

import com.tridium.sys.Nre;

/**
 * Schedule utilities.
 */
public final class ScheduleUtil
{
  private ScheduleUtil() {}

  /**
   * A schedule saved from an editor on the station side: the station's auditor records the change
   * of the schedule at the slot path, from the original to the saved one, which the original then takes.
   */
  public static void stationSideAuditableCopyFrom(BAbstractSchedule original, BAbstractSchedule schedule, Context cx, String slotPath)
  {
    Auditor auditor = Nre.auditor;
    if (auditor != null)
      auditor.audit(new AuditEvent("Changed", slotPath, "", String.valueOf(original), String.valueOf(schedule),
        cx == null || cx.getUser() == null ? "" : cx.getUser().getUsername()));
    if (original != null) original.copyFrom(schedule);
  }
}
