// Stand-in for the host LonWorks driver's application buffer: one LON frame as the local adapter takes it.
package com.tridium.lonworks.loncomm;

/**
 * Frame layout: [0] command, [1] length of what follows, [2] priority 0x80, auth 0x10,
 * service 0x60 (0x60 = request), tag 0x0F, [3] response 0x01, completion 0x30, explicit
 * address 0x40, [4] data length (code included), [5..15] address (type 0 = local),
 * [16] message code, [17..] data.
 */
public class NAppBuffer
{
  private NAppBuffer(byte[] bytes) { this.bytes = bytes; }

  public static NAppBuffer makeAppBuffer(byte[] data) { return new NAppBuffer(data.clone()); }

  /** The next buffer of a multi-part answer, or null. */
  public NAppBuffer nextAppBuffer;

  public boolean isResp() { return (bytes[3] & 0x01) != 0; }

  public boolean isRequest() { return (bytes[2] & 0x60) == 0x60; }

  public boolean isLocalAddress() { return bytes[5] == 0; }

  public boolean isExplicitAddress() { return (bytes[3] & 0x40) != 0; }

  public boolean isImplicitAddress() { return !isExplicitAddress(); }

  public void setExplicitAddress(boolean b) { bytes[3] = (byte)(b ? bytes[3] | 0x40 : bytes[3] & ~0x40); }

  public int getTag() { return bytes[2] & 0x0F; }

  public void setTag(int tag) { bytes[2] = (byte)((bytes[2] & 0xF0) | (tag & 0x0F)); }

  public int getCode() { return bytes[16] & 0xFF; }

  /** The bytes after the message code. */
  public byte[] getData()
  {
    int len = Math.max(0, Math.min((bytes[4] & 0xFF) - 1, bytes.length - 17));
    byte[] d = new byte[len];
    System.arraycopy(bytes, 17, d, 0, len);
    return d;
  }

  public byte[] toNetworkBytes() { return bytes.clone(); }

  /** Give the buffer back to the comm's pool: nothing is pooled here. */
  public void releaseAppBuffer() {}

  private final byte[] bytes;
}
