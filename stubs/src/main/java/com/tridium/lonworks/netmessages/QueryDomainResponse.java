// Stand-in for the host LonWorks driver's answer to a query-domain network management request.
package com.tridium.lonworks.netmessages;

import java.util.Arrays;

public class QueryDomainResponse
{
  /** The answer's data: domain id (0-5), subnet (6), node (7, bit 7 set), id length (8), key (9-14). */
  public QueryDomainResponse(byte[] data)
  {
    this.data = data;
    len = data[8] & 0xFF;
  }

  /** Length of the domain id, 0xFF when the entry is not in use. */
  public int len;

  public byte[] getDomainId() { return Arrays.copyOfRange(data, 0, 6); }
  public int getSubnet() { return data[6] & 0xFF; }
  public int getNodeId() { return data[7] & 0x7F; }
  public byte[] getKey() { return Arrays.copyOfRange(data, 9, 15); }

  private final byte[] data;
}
