package com.tridium.platMstp;

/**
 * An application message on the MS/TP trunk: the station's address at the far end (the source of a
 * received frame, the destination of one to send), whether a reply is expected, and the data.
 */
public class MstpFrame
{
  public int getAddr() { return addr; }

  /**
   * Only the low eight bits are kept, so a signed byte -1 becomes address 255.
   */
  public void setSrcAddr(int addr) { this.addr = addr & 0xFF; }

  public boolean getDataExpectingReply() { return dataExpectingReply; }

  public void setDataExpectingReply(boolean dataExpectingReply) { this.dataExpectingReply = dataExpectingReply; }

  public byte[] getData() { return data; }

  /**
   * Keeps the caller's array itself, not a copy.
   */
  public void setData(byte[] data) { this.data = data; }

  private int addr;
  private boolean dataExpectingReply;
  private byte[] data = new byte[0];
}
