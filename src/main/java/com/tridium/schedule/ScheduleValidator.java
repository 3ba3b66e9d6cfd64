package com.tridium.schedule;

import javax.baja.schedule.BAbstractSchedule;
import javax.baja.sys.Context;
import javax.baja.util.CannotValidateException;

/**
 * Validates a schedule the web editors send, before they save it: the schedule utilities' check.
 */
public final class ScheduleValidator
{
  private ScheduleValidator() {}

  public static void validate(BAbstractSchedule schedule, Context cx)
    throws CannotValidateException
  {
    // Delegates so the web editors and ScheduleUtil share one check, which lets every schedule
    // pass.
    ScheduleUtil.validateSchedule(schedule, cx);
  }
}
