package com.tridium.aapup.messages;

/**
 * PupWriteRegionMessage writes a block of a program into a region of the
 * given type and name: type (1), name, offset (2), last flag (1), count (1), bytes.
 */
public class PupWriteRegionMessage
  extends PupMessage
{
  /**
   * The slice is copied, so later changes to the caller's array do not reach the frame. len must
   * be at most 255 because the count goes out as one byte. An off or len outside the array throws.
   */
  public PupWriteRegionMessage(int unitNumber, int regionType, String regionName, int offset, byte[] data, int off, int len, boolean last)
  {
    super(unitNumber);
    this.regionType = regionType;
    this.regionName = regionName;
    this.offset = offset;
    this.data = new byte[len];
    System.arraycopy(data, off, this.data, 0, len);
    this.last = last;
  }

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_WRITE_REGION);
    out.writeByte(regionType);
    // The name ends in a 0 byte, so the fields after it are at no fixed position.
    out.writeText(regionName);
    out.writeInt(offset);
    out.writeByte(last ? 1 : 0);
    out.writeByte(data.length);
    out.write(data, 0, data.length);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }

  private final int regionType;
  private final String regionName;
  private final int offset;
  private final byte[] data;
  private final boolean last;
}
