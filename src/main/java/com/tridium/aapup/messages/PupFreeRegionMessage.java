package com.tridium.aapup.messages;

/**
 * PupFreeRegionMessage frees a program region of a unit, or only unlocks it.
 */
public class PupFreeRegionMessage
  extends PupMessage
{
  /**
   * With free false the region is only unlocked, not freed.
   */
  public PupFreeRegionMessage(int unitNumber, int region, boolean free)
  {
    super(unitNumber);
    this.region = region;
    this.free = free;
  }

  private final int region;
  private final boolean free;

  void writeBytes(PupOutputStream out)
  {
    out.writeByte(CMD_FREE_REGION);
    out.writeByte(region);
    // One flag byte: 1 frees the region, 0 only unlocks it.
    out.writeByte(free ? 1 : 0);
  }

  PupResponse getResponse(PupReceivedMessage in)
  {
    return PupResponse.make(in);
  }
}
