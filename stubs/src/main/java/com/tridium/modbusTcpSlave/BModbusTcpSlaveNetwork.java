// Stand-in for the host's Modbus TCP slave module: its network, with the server port the bog migrator fills.
package com.tridium.modbusTcpSlave;

import javax.baja.driver.util.BServerPort;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BModbusTcpSlaveNetwork
  extends BComponent
{
  public static final Property port = newProperty(0, new BServerPort(502), null);
  public BServerPort getPort() { return (BServerPort)get(port); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModbusTcpSlaveNetwork.class);
}
