package com.tridium.platBacnet;

/**
 * Constants shared by the Ethernet adapters.
 */
public interface EthernetConst
{
  /** The MAC address of an adapter whose address has not been read yet. */
  byte[] UNINITIALIZED_MAC_ADDRESS = new byte[6];
}
