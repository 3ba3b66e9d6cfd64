// Stand-in for the host framework's driver-toolkit message factory: turns a received frame into a message.
package com.tridium.ndriver.comm;

public interface IMessageFactory
{
  NMessage makeMessage(byte[] frame) throws Exception;
}
