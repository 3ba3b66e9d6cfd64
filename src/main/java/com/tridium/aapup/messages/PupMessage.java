/*
 * Base class for outgoing messages. It frames a body supplied by the subclass with the unit
 * address and a checksum, caches the resulting bytes and writes them to a stream. Replies are cast
 * to PupReceivedMessage and handed to the subclass's getResponse. Address 0xffff marks a broadcast
 * and turns off the wait for a response.
 */
package com.tridium.aapup.messages;

import com.tridium.aapup.AaPupConst;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import java.io.IOException;
import java.io.OutputStream;

import javax.baja.nre.util.ByteArrayUtil;

public abstract class PupMessage extends Message implements AaPupConst
{
  //////////////////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////////////////

  public PupMessage(int unitNumber)
  {
    setAddress(unitNumber);

    if(unitNumber == 0xffff)
      setResponseExpected(false); // broadcast
  }

  public PupMessage(int unitNumber, boolean alterAddress)
  {
    // Set before setAddress so that the flag is in place whenever toBytes later builds the frame.
    this.alterAddress = alterAddress;

    setAddress(unitNumber);

    if(unitNumber == 0xffff)
      setResponseExpected(false); // broadcast
  }

  //////////////////////////////////////////////////////////////////////////
  // Accessors
  //////////////////////////////////////////////////////////////////////////

  protected int unitNumber;
  public int getUnitNumber(){return unitNumber;}
  /**
   * Setting 0xffff at any time turns off the expected response, but setting another address
   * afterwards does not turn it back on.
   */
  public void setAddress(int address){unitNumber = address; if(unitNumber == 0xffff)setResponseExpected(false);}

  //////////////////////////////////////////////////////////////////////////
  // Message
  //////////////////////////////////////////////////////////////////////////

  public void write(OutputStream out)
  {
    try
    {
      // Failures are printed and swallowed, so the caller is not told that the write failed.
      out.write(toBytes());
    }
    catch(IOException ioe)
    {
      ioe.printStackTrace();
    }
  }

  public final Message toResponse(ReceivedMessage mm)
  {
    // Throws ClassCastException if the received message is not a PupReceivedMessage.
    return getResponse((PupReceivedMessage)mm);
  }

  abstract PupResponse getResponse(PupReceivedMessage in);

  void readBytes(PupInputStream in)
  {
  }

  byte[] toBytes()
  {
    // build the bytes once and reuse them afterwards
    if(byteMsg == null)
    {

      pupout = PupOutputStream.make();

      if(alterAddress)
       pupout.writeInt(unitNumber | 0x8000);
      else
       pupout.writeInt(unitNumber);

      writeBytes(pupout);

      pupout.writeChecksum();

      byteMsg = pupout.toByteArray();
    }

    return byteMsg;
  }

  abstract void writeBytes(PupOutputStream out);

  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder("PUP Tx:");
    // Builds and caches the frame if no earlier send has done so.
    sb.append(ByteArrayUtil.toHexString(toBytes()));

    return sb.toString();
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("PupMessage:" + "\n");

    return sb.toString();
  }

  //////////////////////////////////////////////////////////////////////////
  // Data
  //////////////////////////////////////////////////////////////////////////

  protected PupOutputStream pupout;
  private byte[] byteMsg;

  private boolean alterAddress;

}
