package com.tridium.nSnmp.datatypes;

import java.net.InetAddress;
import java.net.UnknownHostException;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Where an SNMP recipient sends its traps: the network's default manager,
 * or a manager of its own (address, traps port, SNMP version, community).
 */
@NiagaraType
@NiagaraProperty(name = "routeAlarmsToNetworkManager", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "useDefaultNetworkManager", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "networkManagerIpAddress", type = "String", defaultValue = "")
@NiagaraProperty(name = "networkManagerTrapsPort", type = "int", defaultValue = "162")
@NiagaraProperty(name = "networkManagerSnmpVersion", type = "int", defaultValue = "1")
@NiagaraProperty(name = "networkManagerTrapsCommunity", type = "String", defaultValue = "public")
public class BNetworkManagerConfiguration
  extends BStruct
{
  @Generated
  public static final Property routeAlarmsToNetworkManager = newProperty(0, true, null);
  @Generated
  public boolean getRouteAlarmsToNetworkManager() { return getBoolean(routeAlarmsToNetworkManager); }
  @Generated
  public void setRouteAlarmsToNetworkManager(boolean v) { setBoolean(routeAlarmsToNetworkManager, v, null); }

  @Generated
  public static final Property useDefaultNetworkManager = newProperty(0, true, null);
  @Generated
  public boolean getUseDefaultNetworkManager() { return getBoolean(useDefaultNetworkManager); }
  @Generated
  public void setUseDefaultNetworkManager(boolean v) { setBoolean(useDefaultNetworkManager, v, null); }

  @Generated
  public static final Property networkManagerIpAddress = newProperty(0, "", null);
  @Generated
  public String getNetworkManagerIpAddress() { return getString(networkManagerIpAddress); }
  @Generated
  public void setNetworkManagerIpAddress(String v) { setString(networkManagerIpAddress, v, null); }

  @Generated
  public static final Property networkManagerTrapsPort = newProperty(0, 162, null);
  @Generated
  public int getNetworkManagerTrapsPort() { return getInt(networkManagerTrapsPort); }
  @Generated
  public void setNetworkManagerTrapsPort(int v) { setInt(networkManagerTrapsPort, v, null); }

  @Generated
  public static final Property networkManagerSnmpVersion = newProperty(0, 1, null);
  @Generated
  public int getNetworkManagerSnmpVersion() { return getInt(networkManagerSnmpVersion); }
  @Generated
  public void setNetworkManagerSnmpVersion(int v) { setInt(networkManagerSnmpVersion, v, null); }

  @Generated
  public static final Property networkManagerTrapsCommunity = newProperty(0, "public", null);
  @Generated
  public String getNetworkManagerTrapsCommunity() { return getString(networkManagerTrapsCommunity); }
  @Generated
  public void setNetworkManagerTrapsCommunity(String v) { setString(networkManagerTrapsCommunity, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNetworkManagerConfiguration.class);

  /** The manager's address, or null where none is set or it does not resolve. */
  public InetAddress getManagerIp()
  {
    return toInetAddress(getNetworkManagerIpAddress());
  }

  public static InetAddress toInetAddress(String address)
  {
    if (address == null || address.trim().isEmpty()) return null;
    try { return InetAddress.getByName(address.trim()); }
    catch (UnknownHostException e) { return null; }
  }
}
