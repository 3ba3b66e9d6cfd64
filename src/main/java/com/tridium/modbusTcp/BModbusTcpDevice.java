package com.tridium.modbusTcp;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Modbus TCP slave, reached at its own IP address and port.
 */
@NiagaraType
@NiagaraProperty(name = "ipAddress", type = "String", defaultValue = "")
@NiagaraProperty(name = "port", type = "int", defaultValue = "502")
@NiagaraProperty(name = "socketStatus", type = "String", defaultValue = "", flags = Flags.READONLY | Flags.TRANSIENT)
public class BModbusTcpDevice
  extends BModbusTcpGatewayDevice
{
  @Generated
  public static final Property ipAddress = newProperty(0, "", null);
  @Generated
  public String getIpAddress() { return getString(ipAddress); }
  @Generated
  public void setIpAddress(String v) { setString(ipAddress, v, null); }

  @Generated
  public static final Property port = newProperty(0, 502, null);
  @Generated
  public int getPort() { return getInt(port); }
  @Generated
  public void setPort(int v) { setInt(port, v, null); }

  @Generated
  public static final Property socketStatus = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  @Generated
  public String getSocketStatus() { return getString(socketStatus); }

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BModbusTcpDevice.class);

  public Type getNetworkType() { return BModbusTcpNetwork.TYPE; }
}
