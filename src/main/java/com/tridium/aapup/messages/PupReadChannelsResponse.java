package com.tridium.aapup.messages;

/**
 * PupReadChannelsResponse answers a read of the channel table: the index read
 * and its data (the channel count at index 0, else the channel number).
 */
public class PupReadChannelsResponse
  extends PupResponse
{
  public PupReadChannelsResponse(PupReceivedMessage in)
  {
    super(in);
    // Both values are -1 when the body ends early.
    index = getIn().readInt();
    data = getIn().readInt();
  }

  public int getIndex() { return index; }
  public int getData() { return data; }

  private final int index;
  private final int data;
}
