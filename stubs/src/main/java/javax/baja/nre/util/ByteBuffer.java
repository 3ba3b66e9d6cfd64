// Stand-in for the host framework's growable byte buffer.
package javax.baja.nre.util;

import java.io.ByteArrayOutputStream;

public class ByteBuffer
  extends ByteArrayOutputStream
{
  public ByteBuffer() {}
  public ByteBuffer(int size) { super(Math.max(size, 32)); }

  public void write(byte b) { super.write(b); }
  /** Append all the stream has left. */
  public void readToEnd(java.io.InputStream in) throws java.io.IOException { in.transferTo(this); }
  public byte[] getBytes() { return toByteArray(); }
  public java.io.OutputStream getOutputStream() { return this; }
  public java.io.InputStream getInputStream() { return new java.io.ByteArrayInputStream(buf, 0, count); }
  public int getLength() { return size(); }

  /** A buffer holding the bytes, read from the start. */
  public ByteBuffer(byte[] bytes) { super(Math.max(bytes.length, 32)); writeBytes(bytes); }
  public void writeByte(int b) { super.write(b); }
  public void seek(int pos) { this.pos = pos; }
  /** The next byte, unsigned, or -1 past the end. */
  public int read() { return pos < count ? buf[pos++] & 0xFF : -1; }
  /** The next four bytes, big-endian. */
  public int readInt() throws java.io.IOException
  {
    if (pos + 4 > count) throw new java.io.EOFException();
    return (read() << 24) | (read() << 16) | (read() << 8) | read();
  }
  private int pos;
}
