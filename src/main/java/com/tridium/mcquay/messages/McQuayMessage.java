package com.tridium.mcquay.messages;

import com.tridium.basicdriver.message.Message;

import java.io.OutputStream;

import javax.baja.log.Log;

/**
 * Parent class for all McQuay request messages.
 */

public abstract class McQuayMessage extends Message
{
  public byte[] getByteArray()
  {
    return null;
  }

  @Override
  public abstract void write(OutputStream f);

  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder();

    return sb.toString();
  }

  public int getResponseMsgSize()
  {
    return dataLen;
  }

  /**
   * Returns the command with the password that follows the 3-character
   * header replaced by a mask, for logging.
   */
  String maskPassword(String command)
  {
    // Masks as many characters as the password holds, clamped to the command length so substring
    // never runs past the end.
    int end = Math.min(command.length(), 3 + String.valueOf(password).length());
    return command.substring(0, Math.min(3, command.length())) + "****" + command.substring(end);
  }

  public boolean isPing;

  public int l2Addr;

  public int l3Addr;

  public String register;

  /**
   * Sent in clear inside every request, so logs use maskPassword.
   */
  public String password;

  public int value;

  /**
   * Byte count requested; reused as the response decode length.
   */
  public int dataLen;

  Log mcQuayReadLog = Log.getLog("McQuayReadLog");

  Log mcQuayWriteLog = Log.getLog("McQuayWriteLog");
}
