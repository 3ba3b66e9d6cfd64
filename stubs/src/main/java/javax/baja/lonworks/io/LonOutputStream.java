// Stand-in for the host framework's LON output stream: the bytes of a LON data value, built element by element.
package javax.baja.lonworks.io;

import java.util.Arrays;

public class LonOutputStream
{
  /** The bytes written so far. */
  public int size() { return size; }

  public void write(int b) { put(size, b); }

  /** Set a byte at an index (past the end the stream grows, with zeros between). */
  public void put(int index, int b)
  {
    if (index >= buf.length) buf = Arrays.copyOf(buf, Math.max(index + 1, buf.length * 2));
    buf[index] = (byte)b;
    size = Math.max(size, index + 1);
  }

  /** The byte at an index, 0 past the end. */
  public int get(int index) { return index < size ? buf[index] & 0xff : 0; }

  public byte[] toByteArray() { return Arrays.copyOf(buf, size); }

  private byte[] buf = new byte[16];
  private int size;
}
