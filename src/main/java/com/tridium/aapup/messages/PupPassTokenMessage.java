package com.tridium.aapup.messages;

/**
 * PupPassTokenMessage passes the token to the next master; nothing answers it.
 */
public class PupPassTokenMessage
  extends PupMessage
{
  public PupPassTokenMessage(int toUnit, int fromUnit)
  {
    super(toUnit);
    this.fromUnit = fromUnit;
    // Nothing answers a token pass, so the sender must not wait for a reply.
    setResponseExpected(false);
  }

  public int getFromUnit() { return fromUnit; }

  private final int fromUnit;

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_PASS_TOKEN);
    // The sender's unit number goes out as 16 bits.
    out.writeInt(fromUnit);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
