package com.tridium.aapup.messages;

import java.nio.charset.StandardCharsets;

/**
 * PupInputStream reads a received PUP frame: the unit number and command of
 * its header, then the body; the last byte is the checksum.
 */
public class PupInputStream
{
  /**
   * A null frame is read as empty. Reading starts past the 2-byte unit number and the command
   * byte, or at the end of a shorter frame.
   */
  public PupInputStream(byte[] frame)
  {
    this.frame = frame == null ? new byte[0] : frame;
    pos = Math.min(3, this.frame.length);
  }

  public int getUnitNumber()
  {
    // Gives -1 when the frame is too short to hold a unit number.
    return frame.length < 2 ? -1 : ((frame[0] & 0xFF) << 8) | (frame[1] & 0xFF);
  }

  public int getCommand()
  {
    return frame.length < 3 ? -1 : frame[2] & 0xFF;
  }

  /** The next body byte, or -1 at the checksum. */
  public int read()
  {
    // The last byte is never returned as data, so readers stop at the checksum.
    return pos < frame.length - 1 ? frame[pos++] & 0xFF : -1;
  }

  public int readInt()
  {
    int hi = read(), lo = read();
    // Gives -1 if either byte is missing. A 16-bit value is never negative otherwise.
    return (hi < 0 || lo < 0) ? -1 : (hi << 8) | lo;
  }

  public double readFloat()
  {
    int hi = readInt(), lo = readInt();
    // The four bytes are the bits of a 32-bit float, high half first.
    return Float.intBitsToFloat((hi << 16) | (lo & 0xFFFF));
  }

  public String readAttribute()
  {
    int a = read(), b = read();
    // A missing byte or a control character becomes a space, so the name is always two characters.
    return new String(new char[] { (char)Math.max(a, ' '), (char)Math.max(b, ' ') });
  }

  /** Text up to its 0 byte (or the checksum). */
  public String readText()
  {
    int start = pos;
    while (pos < frame.length - 1 && frame[pos] != 0) pos++;
    String s = new String(frame, start, pos - start, StandardCharsets.ISO_8859_1);
    // Skips the 0 byte, so the next read starts after the text.
    if (pos < frame.length - 1) pos++;
    return s;
  }

  /** The checksum the frame's bytes call for. */
  public int getCalculatedChecksum()
  {
    return frame.length == 0 ? 0 : PupOutputStream.checksum(frame, 0, frame.length - 1);
  }

  public boolean verifyChecksum()
  {
    // Four bytes is the least a frame can have: unit (2), command (1), checksum (1).
    return frame.length >= 4 && (frame[frame.length - 1] & 0xFF) == getCalculatedChecksum();
  }

  public boolean isChecksumOK()
  {
    return verifyChecksum();
  }

  private final byte[] frame;
  private int pos;
}
