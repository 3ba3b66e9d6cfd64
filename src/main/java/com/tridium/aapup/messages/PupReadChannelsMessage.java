package com.tridium.aapup.messages;

/**
 * PupReadChannelsMessage reads one entry of a unit's channel table (index 0: the channel count).
 */
public class PupReadChannelsMessage
  extends PupMessage
{
  /**
   * Index 0 reads the channel count. Higher indexes read channel numbers.
   */
  public PupReadChannelsMessage(int unitNumber, int index)
  {
    super(unitNumber);
    this.index = index;
  }

  private final int index;

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_READ_CHANNELS);
    // The index goes out as 16 bits.
    out.writeInt(index);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
