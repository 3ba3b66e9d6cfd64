package com.tridium.platBacnet;

/**
 * Receives the frames an Ethernet adapter reads.
 */
public interface EthernetListener
{
  void receivePacket(byte[] packet, int packetLen);
}
