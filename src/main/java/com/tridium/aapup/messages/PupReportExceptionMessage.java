package com.tridium.aapup.messages;

/**
 * PupReportExceptionMessage asks a unit for its next pending exception.
 */
public class PupReportExceptionMessage
  extends PupMessage
{
  public PupReportExceptionMessage(int unitNumber)
  {
    super(unitNumber);
  }

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_REPORT_EXCEPTION);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
