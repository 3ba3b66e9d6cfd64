package com.tridium.aapup.messages;

/**
 * PupReadAttributeMessage reads an attribute of a channel, or with the fetch next flag the attribute after it.
 */
public class PupReadAttributeMessage
  extends PupMessage
{
  public PupReadAttributeMessage(int unitNumber, int channel, String attribute)
  {
    super(unitNumber);
    this.channel = channel;
    this.attribute = attribute;
  }

  /**
   * When set, the unit answers with the attribute after the named one. A request is sent as a
   * plain read until this is called.
   */
  public void setFetchNextFlag(boolean next) { fetchNext = next; }

  private final int channel;
  private final String attribute;
  private boolean fetchNext;

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_READ_ATTRIBUTE);
    out.writeInt(channel);
    out.writeAttribute(attribute);
    // One byte: 1 fetches the next attribute, 0 reads the named one.
    out.writeByte(fetchNext ? 1 : 0);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
