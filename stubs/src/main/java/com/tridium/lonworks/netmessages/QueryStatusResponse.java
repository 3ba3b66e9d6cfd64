// Stand-in for the host LonWorks driver's answer to a query-status network management request.
package com.tridium.lonworks.netmessages;

public class QueryStatusResponse
{
  /** The answer's data: error counters, then reset cause (10), state (11), version (12), error (13), model (14). */
  public QueryStatusResponse(byte[] data) { this.data = data; }

  public int getResetCause() { return data[10] & 0xFF; }
  public int getVersionNumber() { return data[12] & 0xFF; }
  public int getModelNumber() { return data[14] & 0xFF; }

  private final byte[] data;
}
