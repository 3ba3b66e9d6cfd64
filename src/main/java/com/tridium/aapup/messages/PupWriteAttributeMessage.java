/*
 * Builds the frame that writes one channel attribute: command, channel, two-character attribute
 * name and data type. Then comes either a float split into two 16-bit halves, high half first, or
 * a date. The constructor used decides which: a non-null date selects the date form.
 */
package com.tridium.aapup.messages;

import javax.baja.sys.BAbsTime;

/**
 * PupWriteAttributeMessage writes an attribute of a channel: a number (4 byte float) or a date (year (2), month (1-12), day).
 */
public class PupWriteAttributeMessage
  extends PupMessage
{
  public PupWriteAttributeMessage(int unitNumber, int channel, String attribute, int dataType, double value)
  {
    super(unitNumber);
    this.channel = channel;
    this.attribute = attribute;
    this.dataType = dataType;
    this.value = value;
    // A null date is what makes writeBytes send the float value.
    this.date = null;
  }

  public PupWriteAttributeMessage(int unitNumber, int channel, String attribute, int dataType, BAbsTime date)
  {
    super(unitNumber);
    this.channel = channel;
    this.attribute = attribute;
    this.dataType = dataType;
    // Not sent when a date is given.
    this.value = 0;
    this.date = date;
  }

  private final int channel;
  private final String attribute;
  private final int dataType;
  private final double value;
  private final BAbsTime date;

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_WRITE_ATTRIBUTE);
    out.writeInt(channel);
    out.writeAttribute(attribute);
    out.writeByte(dataType);
    if (date == null)
      out.writeFloat(value);
    else
    {
      out.writeInt(date.getYear());
      // Month ordinals start at 0, so March (ordinal 2) is sent as 3, matching the 1-12 range.
      out.writeByte(date.getMonth().getOrdinal() + 1);
      out.writeByte(date.getDay());
    }
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
