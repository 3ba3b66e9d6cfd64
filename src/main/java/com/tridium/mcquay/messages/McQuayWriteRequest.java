/*
 * Builds and sends an ASCII write command that sets one register to a value, then decodes the
 * device's reply with McQuayReadResponse in write mode. The constructor fills the shared
 * McQuayMessage fields. getByteArray formats them, write sends the text, and toResponse parses the
 * reply.
 */
package com.tridium.mcquay.messages;

import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.OutputStream;

/**
 * McQuayWriteRequest is sent to the device to write data
 *
 */
public class McQuayWriteRequest
  extends McQuayMessage
{
///////////////////////////////////////////////////////////////
// Constructor;
///////////////////////////////////////////////////////////////
  public McQuayWriteRequest()
  {
  }

/**
 * Write Constructor
 */

  public McQuayWriteRequest(int l2Addr, int l3Addr, String register, String password, int value)
  {
    super();
    this.isPing = false;
    this.l2Addr = l2Addr;
    this.l3Addr = l3Addr;
    this.register = register;
    this.password = password;
    this.value = value;

  }

  public final byte[] getByteArray()
  {

    // Write command: header, password, addresses, register, then the value as two hex digits
    String command = " 90" + password +
    Integer.toHexString((l2Addr & 0x00F0) >> 4) + Integer.toHexString(l2Addr & 0x000F) +
      Integer.toHexString((l3Addr & 0x00F0) >> 4) + Integer.toHexString(l3Addr & 0x000F) + register +
      Integer.toHexString((value & 0x00F0) >> 4) + Integer.toHexString(value & 0x000F);


    // The value goes out as two hex digits of its low byte, so value 300 (0x12C) is sent as "2C".
    // Uppercasing also changes the password and the register text.
    command = command.toUpperCase();
    mcQuayWriteLog.trace("Write Request Command is::" + maskPassword(command));
    return command.getBytes();
  }

  /**
   * Convert to an response message.
   */
  public Message toResponse(ReceivedMessage resp)
  {
    McQuayReceivedMessage respMsg = (McQuayReceivedMessage)resp;
    McQuayReadResponse respMessage = new McQuayReadResponse(this);
    // With dataLen at its default of 0, no digits are decoded, so a reply of a space then 'B'
    // leaves data at 0 and strData empty.
    respMessage.readResponse(respMsg.getBytes(), dataLen, true);
    respMsg = null;
    return respMessage;
  }

  @Override
  public void write(OutputStream out)
  {
    try
    {
      out.write(getByteArray());
    }
    catch (Exception e)
    {
      // A failed write is logged at trace level and not rethrown.
      mcQuayWriteLog.trace("Exception in McQuayWriteRequest-->write() method");
    }
  }

} //class
