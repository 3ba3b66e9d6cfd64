// Stand-in for the host's dev-driver receive buffer: the bytes of one frame.
package com.tridium.ddf.comm;

import java.io.ByteArrayOutputStream;

public class DdfDataFrame
  implements IDdfDataFrame
{
  public synchronized void write(int b) { bytes.write(b); }
  public synchronized void reset() { bytes.reset(); }
  public synchronized byte[] getFrameBytes() { return bytes.toByteArray(); }
  public synchronized int getFrameSize() { return bytes.size(); }
  public String toString() { return new String(getFrameBytes()); }

  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
}
