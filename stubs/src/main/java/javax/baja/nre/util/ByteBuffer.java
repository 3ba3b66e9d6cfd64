// Stand-in for the host framework's growable byte buffer.
package javax.baja.nre.util;

import java.io.ByteArrayOutputStream;

public class ByteBuffer
  extends ByteArrayOutputStream
{
  public void write(byte b) { super.write(b); }
  public int getLength() { return size(); }
}
