package com.tridium.aapup.messages;

/**
 * PupReadRegionMessage reads the bytes of a program region from an offset;
 * the unit answers with a region data response.
 */
public class PupReadRegionMessage
  extends PupMessage
{
  public PupReadRegionMessage(int unitNumber, int region, int offset)
  {
    super(unitNumber);
    this.region = region;
    this.offset = offset;
  }

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_READ_REGION);
    // The region goes out as one byte and the offset as 16 bits. Only offsets 0 to 65535 go out
    // unchanged.
    out.writeByte(region);
    out.writeInt(offset);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }

  private final int region;
  private final int offset;
}
