package com.tridium.schedule;

import javax.baja.schedule.BAbstractSchedule;
import javax.baja.security.AuditEvent;
import javax.baja.security.Auditor;
import javax.baja.sys.Context;
import javax.baja.util.CannotValidateException;

import com.tridium.sys.Nre;

/**
 * Schedule utilities.
 */
public final class ScheduleUtil
{
  private ScheduleUtil() {}

  /**
   * Checks a schedule an editor sends before it is saved: a failed check raises a CannotValidateException,
   * whose message the editors show after the lexicon's "validation.cannotValidate". No rule of a
   * schedule's content is stated in this module, so none is checked here: every schedule passes.
   */
  public static void validateSchedule(BAbstractSchedule schedule, Context cx)
    throws CannotValidateException
  {
  }

  /** The station-side auditable copy of a local schedule, audited at its own slot path. */
  public static void stationSideAuditableCopyFrom(BAbstractSchedule original, BAbstractSchedule schedule, Context cx)
  {
    // original must not be null here, since its slot path body is the audited path.
    stationSideAuditableCopyFrom(original, schedule, cx, original.getSlotPath().getBody());
  }

  /**
   * A schedule saved from an editor on the station side: the station's auditor records the change
   * of the schedule at the slot path, from the original to the saved one, which the original then takes.
   */
  public static void stationSideAuditableCopyFrom(BAbstractSchedule original, BAbstractSchedule schedule, Context cx, String slotPath)
  {
    Auditor auditor = Nre.auditor;
    // With no auditor the copy still happens, unaudited.
    if (auditor != null)
      auditor.audit(new AuditEvent("Changed", slotPath, "", String.valueOf(original), String.valueOf(schedule),
        cx == null || cx.getUser() == null ? "" : cx.getUser().getUsername()));
    // Audited before the copy, so the old value is the original's state before the change. A null
    // original is audited as "null" and nothing is copied.
    if (original != null) original.copyFrom(schedule);
  }
}
