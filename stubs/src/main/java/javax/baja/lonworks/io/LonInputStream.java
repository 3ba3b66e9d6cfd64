// Stand-in for the host framework's LON input stream: reads the bytes of a LON data value element by element.
package javax.baja.lonworks.io;

public class LonInputStream
{
  public LonInputStream(byte[] data) { this.data = data; }

  /** The next byte, or -1 at the end. */
  public int read() { return pos < data.length ? data[pos++] & 0xff : -1; }

  /** The byte at an index (0 past the end); reading goes on after it. */
  public int get(int index) { pos = Math.max(pos, index + 1); return index < data.length ? data[index] & 0xff : 0; }

  public int position() { return pos; }

  private final byte[] data;
  private int pos;
}
