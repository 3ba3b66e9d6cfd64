package com.tridium.platCcn;

/**
 * Receives the unsolicited messages the CCN platform service hands on.
 */
public interface CcnUnsolMsgListener
{
  void unsolicitedMessageReceived(CcnUnsolicitedMsg unsolMsg);
}
