package com.tridium.nSnmp;

import com.tridium.nSnmp.messages.SnmpPDU;
import com.tridium.nSnmp.snmptypes.SnmpOID;
import com.tridium.nSnmp.snmptypes.SnmpVarBind;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import javax.baja.driver.BDevice;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A remote SNMP agent: its address, port, version and community, and how
 * it is polled.
 */
@NiagaraType
@NiagaraProperty(name = "pollFrequency", type = "BPollFrequency", defaultValue = "BPollFrequency.normal")
@NiagaraProperty(name = "snmpVersion", type = "int", defaultValue = "1")
@NiagaraProperty(name = "ipAddress", type = "String", defaultValue = "")
@NiagaraProperty(name = "port", type = "int", defaultValue = "161")
@NiagaraProperty(name = "community", type = "String", defaultValue = "public")
@NiagaraProperty(name = "maxVariableBindingsPerRequest", type = "int", defaultValue = "10")
@NiagaraProperty(name = "retryCount", type = "int", defaultValue = "2")
@NiagaraProperty(name = "responseTimeout", type = "BRelTime", defaultValue = "BRelTime.makeSeconds(3)")
public class BSnmpDevice
  extends BDevice
{
  @Generated
  public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
  @Generated
  public static final Property snmpVersion = newProperty(0, 1, null);
  @Generated
  public int getSnmpVersion() { return getInt(snmpVersion); }
  @Generated
  public static final Property ipAddress = newProperty(0, "", null);
  @Generated
  public String getIpAddress() { return getString(ipAddress); }
  @Generated
  public void setIpAddress(String v) { setString(ipAddress, v, null); }
  @Generated
  public static final Property port = newProperty(0, 161, null);
  @Generated
  public int getPort() { return getInt(port); }
  @Generated
  public void setPort(int v) { setInt(port, v, null); }
  @Generated
  public static final Property community = newProperty(0, "public", null);
  @Generated
  public String getCommunity() { return getString(community); }
  @Generated
  public static final Property maxVariableBindingsPerRequest = newProperty(0, 10, null);
  @Generated
  public static final Property retryCount = newProperty(0, 2, null);
  @Generated
  public int getRetryCount() { return getInt(retryCount); }
  @Generated
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(3), null);
  @Generated
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpDevice.class);

  public Type getNetworkType() { return BSnmpNetwork.TYPE; }

  public BSnmpNetwork snmpNet() { return (BSnmpNetwork)getNetwork(); }

  /** Ping: a GetRequest for sysUpTime.0; any answer within the timeout and retries is a pong. */
  public void doPing() throws Exception
  {
    InetAddress ip;
    try { ip = InetAddress.getByName(getIpAddress()); }
    catch (Exception e) { pingFail("bad address " + getIpAddress()); return; }
    SnmpPDU get = new SnmpPDU();
    get.setVersion(getSnmpVersion() == 2 ? 1 : 0);
    get.setCommunity(getCommunity());
    get.setCommand(GET_REQUEST);
    get.setRequestId((int)(System.nanoTime() & 0x7FFFFFFF));
    get.addVariableBinding(new SnmpVarBind(new SnmpOID("1.3.6.1.2.1.1.3.0"), null));
    byte[] data = get.encodeData();
    try (DatagramSocket socket = new DatagramSocket())
    {
      socket.setSoTimeout((int)Math.max(1, getResponseTimeout().getMillis()));
      for (int i = 0; i <= getRetryCount(); i++)
      {
        socket.send(new DatagramPacket(data, data.length, ip, getPort()));
        try
        {
          socket.receive(new DatagramPacket(new byte[1500], 1500));
          pingOk();
          return;
        }
        catch (SocketTimeoutException e) { /* retry */ }
      }
    }
    pingFail("no response from " + getIpAddress() + ":" + getPort());
  }

  static final int GET_REQUEST = 160;
}
