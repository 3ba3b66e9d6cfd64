/*
 * Holds a raw reply and its byte count. getBytes returns the stored array itself, while
 * toDebugString hex-formats only the first len bytes.
 */
package com.tridium.mcquay.messages;

import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.nre.util.ByteArrayUtil;

public class McQuayReceivedMessage extends ReceivedMessage
{
  public McQuayReceivedMessage(byte[] inCmgData, int len)
  {
    data = inCmgData;
    this.len = len;
  }

  public byte[] getBytes()
  {
    return data;
  }

  public int getLength()
  {
    return len;
  }

  public String toDebugString()
  {
    return ByteArrayUtil.toHexString(data, 0, len);
  }

  private byte data[];
  private int len;

} // McQuayReceivedMessage
