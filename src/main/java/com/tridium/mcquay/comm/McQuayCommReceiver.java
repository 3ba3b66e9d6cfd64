package com.tridium.mcquay.comm;

import com.tridium.basicdriver.comm.CommReceiver;
import com.tridium.basicdriver.message.ReceivedMessage;
import com.tridium.mcquay.messages.McQuayMessageConst;
import com.tridium.mcquay.messages.McQuayReceivedMessage;

import javax.baja.nre.util.ByteBuffer;

public class McQuayCommReceiver extends CommReceiver implements McQuayMessageConst
{
  protected ReceivedMessage receive() throws Exception
  {
    boolean done = false;

    // reset the buffer; the state is kept so a setState from the transmitter is not lost
    rcvBuffer.reset();

    while (!done)
    {
      byte b = 0;
      boolean newChar = false;
      try
      {
        int charIn = getInputStream().read();
        newChar = (charIn != -1);
        charIn = charIn & 0x000000FF;
        b = (byte) charIn;
      }
      catch(Exception e)
      {
        // A read failure ends the loop, returning whatever was buffered, or null if nothing was.
        // A partly gathered message returns the state to idle.
        if (rcvBuffer.getLength() > 0)
          state = 0;
        done = true;
        break;
      }

      if (!newChar)
      {
        continue;  // nothing new
      }
      switch (state)
      {
        // State 1 is only entered through setState from the transmitter; any byte but a space
        // drops what was gathered and returns to idle.
        case 1:
          // Waiting for the separator after a transmit.
          if (b == ' ')
          {
            state = 2;
            rcvBuffer.write(b);
          }
          else
          {
            state = 0;
            rcvBuffer.reset();
          }
          break;
        case 2:
          // A '1' or '8' after the space ends the message at once, with no payload.
          if (b == '1')
          {
            rcvBuffer.write(b);
            state = 0;
            done = true;  // got complete message
          }
          else if (b == 'B')
          {
            rcvBuffer.write(b);
            state = 3;
            rcvCount = 0;
          }
          else if(b=='8') // Got our response message
          {
            rcvBuffer.write(b);
            state = 0;
            done = true;
          }
          // Other bytes in state 2 are ignored and the state is kept.
          break;
        case 3:
          rcvBuffer.write(b);
          rcvCount++;
          // Only ends once exactly responseMessageSize bytes follow the 'B'; if that count is
          // zero, the count passes it and reading goes on until the stream fails.
          if (rcvCount == getMcQuayComm().responseMessageSize)
          {
            state = 0;
            done = true;  // got complete message
          }
          break;
        default:
          // Idle state.
          break;
      }
    }
    // Returns null when no bytes were gathered.
    if (rcvBuffer.getLength() <= 0)
      return null;
    byte[] tempBA = rcvBuffer.toByteArray();
    McQuayReceivedMessage msg = new McQuayReceivedMessage(tempBA, rcvBuffer.getLength());
    resetReceiveBuffer();

    return msg;
  }

  public synchronized void resetReceiveBuffer()
  {
    rcvBuffer.reset();
  }  // resetReceiveBuffer

  public synchronized void setState(int newState)
  {
    state = newState;
  }  // setState

  public McQuayComm getMcQuayComm()
  {
    return (McQuayComm) getComm();
  }  // getMcQuayComm

  int rcvCount = 0;
  private int state = 0;
  private ByteBuffer rcvBuffer = new ByteBuffer();
}  // McQuayCommReceiver
