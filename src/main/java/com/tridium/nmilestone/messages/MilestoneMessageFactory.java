package com.tridium.nmilestone.messages;

import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.NMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Turns a message received from the image server into its response class by the method it
 * answers.
 */
public class MilestoneMessageFactory implements IMessageFactory
{
  @Override
  public NMessage makeMessage(byte[] frame) throws Exception
  {
    // Matched by the method-name text in the frame; anything else throws with the text it
    // received.
    String text = new String(frame, StandardCharsets.UTF_8);
    if (text.contains("<methodname>" + MilestoneEventRefreshAroundReq.METHOD + "</methodname>"))
    {
      return new MilestoneEventRefreshAroundRsp(frame);
    }
    throw new IOException("unexpected message from image server: " + text.trim());
  }
}
