// Stand-in for the host framework's DHCP server settings of a platform host.
package com.tridium.platform.tcpip.dhcpd;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDhcpdHostSettings
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDhcpdHostSettings.class);
}
