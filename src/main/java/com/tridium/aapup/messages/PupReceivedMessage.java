/*
 * Holds the raw bytes of one frame as received, without copying them; PupResponse reads them
 * through a PupInputStream, and toDebugString shows them as hex.
 */
package com.tridium.aapup.messages;

import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.nre.util.ByteArrayUtil;

/**
 * PupReceivedMessage is one frame read off the trunk.
 */
public class PupReceivedMessage
  extends ReceivedMessage
{
  public PupReceivedMessage(byte[] data)
  {
    this.data = data;
  }

  public byte[] getData()
  {
    return data;
  }

  public String toDebugString()
  {
    return "PUP Rx:" + ByteArrayUtil.toHexString(data);
  }

  private final byte[] data;
}
