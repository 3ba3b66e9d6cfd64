package com.tridium.aapup.messages;

import com.tridium.aapup.AaPupConst;

/**
 * PupReportExceptionResponse is an exception (alarm) reported by a device, in
 * answer to a report exception request or broadcast unsolicited. Body:
 * transaction (2), source unit (2), class (1), channel (2), cause (1),
 * return to normal flag (1), text. Transaction 0 means no exception is pending.
 */
public class PupReportExceptionResponse
  extends PupResponse
  implements AaPupConst
{
  public PupReportExceptionResponse(PupReceivedMessage in)
  {
    super(in);
    // A transaction of 0 means no exception is pending.
    transactionNumber = getIn().readInt();
    exceptionSource = getIn().readInt();
    exceptionClass = getIn().read();
    exceptionChannel = getIn().readInt();
    cause = getIn().read();
    // Only a flag of exactly 1 means return to normal; any other value is off normal.
    returnToNormal = getIn().read() == 1;
    // The text runs to its 0 byte or to the checksum.
    exceptionText = getIn().readText();
  }

  /**
   * A test exception, as if broadcast by no particular unit.
   */
  public PupReportExceptionResponse(boolean test)
  {
    // The flag has no effect on the frame that is built.
    this(testFrame());
  }

  private static PupReceivedMessage testFrame()
  {
    PupOutputStream out = PupOutputStream.make();
    // Broadcast as the unit number, because the test is not tied to any device.
    out.writeInt(BROADCAST);
    out.writeByte(CMD_REPORT_EXCEPTION);
    // The transaction is nonzero so that the test does not read as "none pending".
    out.writeInt(0xFFFF);       // transaction
    out.writeInt(0);            // source
    out.writeByte(0);           // class
    out.writeInt(0);            // channel
    out.writeByte(0);           // cause
    out.writeByte(0);           // offnormal
    out.writeText("test alarm");
    // The checksum makes verifyChecksum() pass, so the test can travel the same path as a real
    // frame.
    out.writeChecksum();
    return new PupReceivedMessage(out.toByteArray());
  }

  public int getTransactionNumber() { return transactionNumber; }
  public int getExceptionSource() { return exceptionSource; }
  public int getExceptionClass() { return exceptionClass; }
  public int getExceptionChannel() { return exceptionChannel; }
  public int getCause() { return cause; }
  public boolean isReturnToNormal() { return returnToNormal; }
  public String getExceptionText() { return exceptionText; }

  public String toString()
  {
    return "PupReportExceptionResponse from " + getIn().getUnitNumber()
      + " transaction:" + transactionNumber + " source:" + exceptionSource
      + " class:" + exceptionClass + " channel:" + Integer.toHexString(exceptionChannel)
      + " cause:" + cause + (returnToNormal ? " normal" : " offnormal") + " text:" + exceptionText;
  }

  private final int transactionNumber;
  private final int exceptionSource;
  private final int exceptionClass;
  private final int exceptionChannel;
  private final int cause;
  private final boolean returnToNormal;
  private final String exceptionText;
}
