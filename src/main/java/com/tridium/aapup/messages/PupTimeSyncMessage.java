package com.tridium.aapup.messages;

import javax.baja.sys.BAbsTime;

/**
 * PupTimeSyncMessage sets the clock of a unit, or of all units when broadcast: year (2), month (1-12), day, hour, minute, second, weekday (0 = Sunday), holiday flag.
 */
public class PupTimeSyncMessage
  extends PupMessage
{
  /**
   * Broadcast to all units. The time is taken when the message is built, not when it is sent.
   */
  public PupTimeSyncMessage(boolean holiday)
  {
    super(BROADCAST);
    this.time = BAbsTime.now();
    this.holiday = holiday;
  }

  /**
   * Holiday stays false unless setHoliday() is called.
   */
  public PupTimeSyncMessage(int unitNumber, BAbsTime time)
  {
    super(unitNumber);
    this.time = time;
  }

  public void setHoliday(boolean holiday) { this.holiday = holiday; }

  private final BAbsTime time;
  private boolean holiday;

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_TIME_SYNC);
    out.writeInt(time.getYear());
    // Month ordinals start at 0, so January goes out as 1.
    out.writeByte(time.getMonth().getOrdinal() + 1);
    out.writeByte(time.getDay());
    out.writeByte(time.getHour());
    out.writeByte(time.getMinute());
    out.writeByte(time.getSecond());
    // The weekday is sent as its ordinal, with 0 for Sunday.
    out.writeByte(time.getWeekday().getOrdinal());
    out.writeByte(holiday ? 1 : 0);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
