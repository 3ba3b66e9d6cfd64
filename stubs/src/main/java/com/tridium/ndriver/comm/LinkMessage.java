// Stand-in for the host framework's driver-toolkit link-layer frame: reads one frame from a stream.
package com.tridium.ndriver.comm;

import java.io.IOException;
import java.io.InputStream;

public abstract class LinkMessage
{
  /** Reads one frame; false when the stream ended before one was complete. */
  public abstract boolean receive(InputStream in) throws IOException;

  /** The frame's bytes. */
  public abstract byte[] getByteArray();
}
