/*
 * Writes each message to the serial output after switching the receiver to wait for the response
 * separator; write failures go to the comm's failed-transmit handling.
 */
package com.tridium.mcquay.comm;

import com.tridium.basicdriver.comm.CommTransmitter;
import com.tridium.basicdriver.message.Message;
import com.tridium.mcquay.BMcQuayNetwork;
import com.tridium.mcquay.messages.McQuayMessageConst;

public class McQuayCommTransmitter extends CommTransmitter  implements McQuayMessageConst
{
  public void writeMessage(Message message)
  {
    McQuayComm comm = (McQuayComm) getComm();
    BMcQuayNetwork network = (BMcQuayNetwork) comm.getNetwork();
    McQuayCommReceiver commReceiver = (McQuayCommReceiver) comm.getCommReceiver();
    try
    {
      // Locking the stream keeps the state change and the write together against other code
      // locking it.
      synchronized (getOutputStream())
      {
        if(network == null)
          return;

        // let the receiver wait for the response separator
        commReceiver.setState(1);
        // The state is set before writing so an early reply is not dropped while the receiver is
        // idle.
        message.write(getOutputStream());
      }
    }
    catch (Exception e)
    {
      comm.handleFailedTransmit(message, e);
    }
  }  // writeMessage
}  // McQuayCommTransmitter
