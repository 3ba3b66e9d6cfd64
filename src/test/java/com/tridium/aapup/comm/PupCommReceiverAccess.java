package com.tridium.aapup.comm;

import java.io.InputStream;

import com.tridium.aapup.messages.PupReceivedMessage;

/** Reads one frame with the PUP receiver from a given line. */
public final class PupCommReceiverAccess
{
  public static PupReceivedMessage receive(InputStream in) throws Exception
  {
    PupCommReceiver r = new PupCommReceiver();
    r.setInputStream(in);
    // The cast takes the receiver's frame as a PUP message.
    return (PupReceivedMessage)r.receive();
  }
}
