// Stand-in for the host platform's TCP/IP settings: its network adapters.
package com.tridium.platform.tcpip;

import javax.baja.sys.*;

public class BTcpIpHostSettings
  extends BStruct
{
  public static final Property adapters = newProperty(0, new BVector(), null);
  public BVector getAdapters() { return (BVector)get(adapters); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpIpHostSettings.class);
}
