// Stand-in for the host LonWorks driver's LON message kept as the bytes the local adapter received.
package com.tridium.lonworks.loncomm;

import javax.baja.lonworks.LonMessage;

public class RawMessage
  extends LonMessage
{
  public RawMessage(byte[] raw) { this.raw = raw; }

  public byte[] getRawData() { return raw; }

  private final byte[] raw;
}
