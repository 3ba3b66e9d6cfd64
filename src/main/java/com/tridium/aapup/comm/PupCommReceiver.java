/*
 * Reads one frame per receive call. It blocks for a first byte, then takes bytes as they become
 * available until the line has been quiet for FRAME_GAP_MS. The bytes so far are returned as a
 * PupReceivedMessage.
 */
package com.tridium.aapup.comm;

import com.tridium.aapup.messages.PupReceivedMessage;
import com.tridium.basicdriver.comm.CommReceiver;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * PupCommReceiver reads PUP frames off the trunk. A frame ends where the line
 * stays quiet for the inter-frame gap.
 */
public class PupCommReceiver
  extends CommReceiver
{
  protected ReceivedMessage receive()
    throws Exception
  {
    InputStream in = getInputStream();
    // No input stream, as when the port isn't open, gives null and no message.
    if (in == null) return null;

    // This read blocks; end of stream (-1) returns null before any frame is started.
    int b = in.read();
    if (b < 0) return null;

    ByteArrayOutputStream frame = new ByteArrayOutputStream();
    frame.write(b);
    // The timer restarts at each byte, so a frame ends only after 20 ms with no new byte.
    long quietSince = System.currentTimeMillis();
    while (System.currentTimeMillis() - quietSince < FRAME_GAP_MS)
    {
      if (in.available() > 0)
      {
        b = in.read();
        // End of stream mid-frame ends the frame with the bytes read so far.
        if (b < 0) break;
        frame.write(b);
        quietSince = System.currentTimeMillis();
      }
      else
        Thread.sleep(1);
    }
    return new PupReceivedMessage(frame.toByteArray());
  }

  static final int FRAME_GAP_MS = 20;
}
