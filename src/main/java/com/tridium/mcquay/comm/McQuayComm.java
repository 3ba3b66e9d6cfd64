/*
 * Serial link for the network: before each transmit it clears the receiver's buffer and records
 * the response length, which the receiver uses to decide where a reply ends.
 */
package com.tridium.mcquay.comm;

import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.serial.SerialComm;
import com.tridium.mcquay.BMcQuayNetwork;
import com.tridium.mcquay.messages.McQuayMessage;

import javax.baja.sys.BRelTime;

////////////////////////////////////////////////////////////////////////////////
// Class: McQuayComm
// Description:
// Contains a serial message transmitter and receiver.
////////////////////////////////////////////////////////////////////////////////

public class McQuayComm extends SerialComm
{
  public McQuayComm(BMcQuayNetwork network, McQuayCommReceiver commReceiver, McQuayCommTransmitter transmitter)
  {
    super(network, commReceiver, transmitter);

    this.commReceiver = commReceiver;
  }  // McQuayComm

  public Message transmit(Message msg, BRelTime responseTimeout, int retryCount)
  {
    // Cleared first so leftover bytes from an earlier exchange are not read into this reply.
    commReceiver.resetReceiveBuffer();
    // The receiver counts bytes after a 'B' against this value; a response size of 4 gives 8, so
    // it stops after 8 more bytes.
    responseMessageSize = ((McQuayMessage) msg).getResponseMsgSize()*2;
    return super.transmit(msg, responseTimeout, retryCount);
  }  // transmit

  private McQuayCommReceiver commReceiver = null;
  int responseMessageSize = 0;
}  // McQuayComm
