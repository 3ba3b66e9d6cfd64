package com.tridium.aapup.messages;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * PupOutputStream builds the bytes of a PUP frame: 16 bit values high byte
 * first, text ending in a 0 byte, and the closing checksum.
 */
public class PupOutputStream
  extends ByteArrayOutputStream
{
  public static PupOutputStream make()
  {
    return new PupOutputStream();
  }

  public void writeByte(int b)
  {
    // Only the low 8 bits are sent.
    write(b & 0xFF);
  }

  public void writeInt(int v)
  {
    // Only the low 16 bits are sent, high byte first. 70000 (0x11170) goes out as 0x11 0x70.
    write((v >> 8) & 0xFF);
    write(v & 0xFF);
  }

  public void writeFloat(double v)
  {
    // Narrowed to a 32-bit float, so double precision is lost.
    int bits = Float.floatToIntBits((float)v);
    writeInt(bits >>> 16);
    writeInt(bits & 0xFFFF);
  }

  /** Attribute names are two characters, padded with spaces. */
  public void writeAttribute(String attr)
  {
    // Padding makes "A" go out as "A " and null as two spaces. Characters above 0xFF keep only
    // their low byte.
    String a = (attr == null ? "" : attr) + "  ";
    write(a.charAt(0) & 0xFF);
    write(a.charAt(1) & 0xFF);
  }

  public void writeText(String s)
  {
    // Characters outside ISO-8859-1 cannot be kept as written.
    byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.ISO_8859_1);
    write(b, 0, b.length);
    write(0);
  }

  /** The checksum makes the sum of all bytes of the frame 0 modulo 256. */
  public void writeChecksum()
  {
    // Covers every byte written so far, so it must be the last write. Bytes 0x01, 0x02 sum to 3
    // and give 0xFD; 3 + 253 = 256.
    write(checksum(buf, 0, count));
  }

  static int checksum(byte[] b, int off, int len)
  {
    int sum = 0;
    for (int i = off; i < off + len; i++) sum += b[i] & 0xFF;
    return (-sum) & 0xFF;
  }
}
