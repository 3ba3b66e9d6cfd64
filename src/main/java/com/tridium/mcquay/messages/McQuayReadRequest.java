/*
 * Builds and sends an ASCII read command for one register, then turns the device's reply into a
 * McQuayReadResponse. The constructor stores the size, the addresses, the register and the
 * password in the shared McQuayMessage fields. getByteArray formats these fields, write sends the
 * text, and toResponse decodes the reply with the same dataLen.
 */
package com.tridium.mcquay.messages;

import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.OutputStream;

/**
 * McQuayReadRequest is sent to the device to read data
 *
 */
public class McQuayReadRequest
  extends McQuayMessage

{
  public McQuayReadRequest()
  {
  }

/**
 * Main Constructor
 */
  public McQuayReadRequest(int dataLen, int l2Addr, int l3Addr, String register, String password)
  {
    super();
    this.dataLen = dataLen;
    this.l2Addr = l2Addr;
    this.l3Addr = l3Addr;
    this.register = register;
    this.password = password;
     
    isPing = false;
  }


  /**
   * Convert to an response message.
   */
  public Message toResponse(ReceivedMessage resp)
  {
    McQuayReceivedMessage respMsg = (McQuayReceivedMessage)resp;
    McQuayReadResponse respMessage = new McQuayReadResponse(this);
    respMessage.readResponse(respMsg.getBytes(), dataLen, false);
    respMsg = null;
    return respMessage;
  }

  public byte[] getByteArray()
  {
    // Sub command selects the data size in bytes
    String subCmd;
    // A dataLen of 1, 2, 4 or 8 bytes maps to sub command 0 to 3; any other size falls back to 0,
    // the 1-byte form.
    switch (dataLen)
    {
      case 1:
        subCmd = "0";
        break;
      case 2:
        subCmd  = "1";
        break;
      case 4:
        subCmd = "2";
        break;
      case 8:
        subCmd = "3";
        break;
      default:
        subCmd = "0";
    }

    // Each address gives two hex digits from its low byte, so l2Addr 26 becomes "1a" and bits
    // above 0xFF are dropped.
    String command = " A"+ subCmd + password +
      Integer.toHexString((l2Addr & 0x00F0) >> 4) + Integer.toHexString(l2Addr & 0x000F) +
      Integer.toHexString((l3Addr & 0x00F0) >> 4) + Integer.toHexString(l3Addr & 0x000F) + register;

    // Uppercasing also changes the password and the register text.
    command = command.toUpperCase();
    mcQuayReadLog.trace("Read Request Command is::" + maskPassword(command));
    return command.getBytes();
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
      mcQuayReadLog.error("Exception in McQuayReadRequest-->write() method");
    }
  }

  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder();
    return sb.toString();
  }

} // McQuayReadRequest
