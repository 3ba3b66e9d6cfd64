/*
 * Decodes a region data reply in body order; its offset and last flag drive the block loop of the
 * region upload job.
 */
package com.tridium.aapup.messages;

/**
 * PupRegionDataResponse carries a block of a program region:
 * region (1), offset (2), last flag (1), count (1), bytes.
 */
public class PupRegionDataResponse
  extends PupResponse
{
  public PupRegionDataResponse(PupReceivedMessage in)
  {
    super(in);
    region = getIn().read();
    offset = getIn().readInt();
    last = getIn().read() != 0;
    // read gives -1 at the checksum, so a short frame yields a count of 0 instead of a negative
    // array size.
    int count = Math.max(0, getIn().read());
    data = new byte[count];
    // Bytes past the body read as -1 and are stored as 0xFF.
    for (int i = 0; i < count; i++) data[i] = (byte)getIn().read();
  }

  public int getRegion() { return region; }
  public int getOffset() { return offset; }
  public boolean isLast() { return last; }
  public byte[] getData() { return data; }

  private final int region;
  private final int offset;
  private final boolean last;
  private final byte[] data;
}
