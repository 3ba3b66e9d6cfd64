package com.tridium.nrio.messages;

import java.io.ByteArrayInputStream;

/**
 * NrioInputStream reads the fields of an nrio message block: bytes,
 * 16-bit ints, 32-bit counts and sdi values, most significant byte first.
 * A read past the end of the block gives -1 bytes.
 */
public class NrioInputStream
  extends ByteArrayInputStream
{
  public NrioInputStream(byte[] data)
  {
    super(data);
  }

  public NrioInputStream(byte[] data, int start, int length)
  {
    super(data, start, length);
  }

  /** An unsigned 16-bit value. */
  public int readInt()
  {
    // Java evaluates the left read first, so the first byte is the high one. Past the end each -1
    // masks to 0xFF, giving 0xFFFF.
    return ((read() & 0xFF) << 8) | (read() & 0xFF);
  }

  /** An unsigned 32-bit value. */
  public long readLong()
  {
    // Bytes 12 34 56 78 give 0x12345678.
    return ((long)readInt() << 16) | readInt();
  }

  /** A supervised digital input's value: one 16-bit reading. */
  public int readSdi()
  {
    return readInt();
  }
}
