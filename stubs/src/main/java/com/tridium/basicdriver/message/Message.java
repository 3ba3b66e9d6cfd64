// Stand-in for the host's basic-driver message: writes itself to the bus and turns a received frame into its response.
package com.tridium.basicdriver.message;

import java.io.OutputStream;

public abstract class Message
{
  /** Write the message's bytes to the bus. */
  public abstract void write(OutputStream out);

  /** The response to this message made from the received frame. */
  public Message toResponse(ReceivedMessage received) { return received; }

  public boolean getResponseExpected() { return responseExpected; }

  public void setResponseExpected(boolean b) { responseExpected = b; }

  public String toDebugString() { return toString(); }

  private boolean responseExpected = true;
}
