package com.tridium.nSnmp.snmptypes;

import java.util.Arrays;

/**
 * BER (ASN.1) writer for SNMP messages. Values are appended; a constructed
 * value is made by writing its content, then inserting its tag and length
 * in front of everything written since a saved position.
 */
public class ASNOutput
{
  public int getPosition() { return count; }

  public byte[] getBytes() { return Arrays.copyOf(buf, count); }

  /** INTEGER. */
  public void addInt(int value) { addInt(INTEGER, value); }

  /** An integer-encoded value under the given tag (INTEGER, or an application type). */
  public void addInt(int tag, long value)
  {
    // Fewest bytes that hold the value in two's complement: 127 is 7F, 128 is 00 80, -1 is FF.
    int n = 1;
    while (n < 8 && (value >> (8 * n - 1)) != 0 && (value >> (8 * n - 1)) != -1) n++;
    byte[] b = new byte[n];
    for (int i = 0; i < n; i++) b[n - 1 - i] = (byte)(value >> (8 * i));
    addTLV(tag, b);
  }

  /** An unsigned 32-bit value (Counter, Gauge, TimeTicks): a leading zero keeps it positive. */
  public void addUnsigned(int tag, long value)
  {
    // Masking makes negative values large positives, and addInt then adds a leading zero:
    // 0xFFFFFFFF becomes 00 FF FF FF FF.
    value &= 0xFFFFFFFFL;
    addInt(tag, value);
  }

  /** OCTET STRING; null is written empty. */
  public void addOctetString(byte[] value) { addTLV(OCTET_STRING, value == null ? new byte[0] : value); }

  public void addNull() { addTLV(NULL, new byte[0]); }

  /** IpAddress: the four bytes of an IPv4 address. */
  public void addIpAddress(byte[] address) { addTLV(IP_ADDRESS, address); }

  /** OBJECT IDENTIFIER: the first two arcs in one byte, the others base 128. */
  public void addOid(int[] arcs)
  {
    // An arc of 32 bits takes at most five base-128 bytes, so this buffer always suffices.
    byte[] tmp = new byte[arcs.length * 5 + 1];
    int n = 0;
    int i = 0;
    // The first two arcs share one value: 1.3 becomes 43 (2B). With fewer than two arcs each is
    // written alone.
    if (arcs.length >= 2) { n = base128(arcs[0] * 40 + arcs[1], tmp, n); i = 2; }
    for (; i < arcs.length; i++) n = base128(arcs[i], tmp, n);
    addTLV(OID, Arrays.copyOf(tmp, n));
  }

  /** Wraps everything written since pos in the tag, with its length. */
  public void insertTag(int tag, int pos)
  {
    // The header's size depends on the content length, so it is built first; the content then
    // moves right to make room for it.
    byte[] head = header(tag, count - pos);
    ensure(head.length);
    System.arraycopy(buf, pos, buf, pos + head.length, count - pos);
    System.arraycopy(head, 0, buf, pos, head.length);
    count += head.length;
  }

  public void addTLV(int tag, byte[] content)
  {
    byte[] head = header(tag, content.length);
    write(head);
    write(content);
  }

  private static byte[] header(int tag, int length)
  {
    // Below 128 one length byte; otherwise 0x80 plus the count of length bytes, then the length
    // big-endian: 300 is 82 01 2C.
    if (length < 0x80) return new byte[] { (byte)tag, (byte)length };
    int n = length < 0x100 ? 1 : length < 0x10000 ? 2 : length < 0x1000000 ? 3 : 4;
    byte[] h = new byte[2 + n];
    h[0] = (byte)tag;
    h[1] = (byte)(0x80 | n);
    for (int i = 0; i < n; i++) h[2 + n - 1 - i] = (byte)(length >> (8 * i));
    return h;
  }

  private static int base128(long v, byte[] out, int n)
  {
    v &= 0xFFFFFFFFL;
    // Seven bits per byte, high bit set on all but the last: 200 is 81 48.
    int len = 1;
    while ((v >> (7 * len)) != 0) len++;
    for (int i = len - 1; i >= 0; i--)
      out[n++] = (byte)(((v >> (7 * i)) & 0x7F) | (i > 0 ? 0x80 : 0));
    return n;
  }

  private void write(byte[] b)
  {
    ensure(b.length);
    System.arraycopy(b, 0, buf, count, b.length);
    count += b.length;
  }

  private void ensure(int more)
  {
    // Growing to at least double keeps repeated appends from copying the buffer each time.
    if (count + more > buf.length) buf = Arrays.copyOf(buf, Math.max(buf.length * 2, count + more));
  }

  public static final int INTEGER      = 0x02;
  public static final int OCTET_STRING = 0x04;
  public static final int NULL         = 0x05;
  public static final int OID          = 0x06;
  public static final int SEQUENCE     = 0x30;
  public static final int IP_ADDRESS   = 0x40;
  public static final int TIMETICKS    = 0x43;

  private byte[] buf = new byte[256];
  private int count;
}
