// Stand-in for the host's basic-driver listener for frames that answer no request.
package com.tridium.basicdriver;

import com.tridium.basicdriver.message.ReceivedMessage;

public interface UnsolicitedMessageListener
{
  Object getUnsolicitedListenerCode();

  void receiveMessage(ReceivedMessage message);
}
