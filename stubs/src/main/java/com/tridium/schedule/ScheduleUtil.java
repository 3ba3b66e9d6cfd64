// Stand-in for the host framework's schedule utilities: the audit of a schedule saved from an editor.
package com.tridium.schedule;

import java.util.logging.Logger;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.sys.Context;

public final class ScheduleUtil
{
  private ScheduleUtil() {}

  /** The stand-in keeps no audit trail: it logs which schedule was changed. */
  public static void stationSideAuditableCopyFrom(BAbstractSchedule original, BAbstractSchedule schedule, Context cx, String slotPath)
  {
    Logger.getLogger("schedule.audit").fine("schedule saved: " + slotPath);
  }
}
