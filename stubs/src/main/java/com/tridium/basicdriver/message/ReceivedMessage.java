// Stand-in for the host's basic-driver received frame: what the receiver read off the bus.
package com.tridium.basicdriver.message;

import java.io.OutputStream;

public abstract class ReceivedMessage
  extends Message
{
  /** A received frame is not sent. */
  public void write(OutputStream out) {}

  /** True when the frame is not the answer to a request (a broadcast, a token pass, ...). */
  public boolean isUnsolicited() { return false; }
}
