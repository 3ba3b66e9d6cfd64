// Stand-in for the host's station-to-station driver: a remote station, its address, fox port and client connection, with its points, schedules, histories and files.
package com.tridium.nd;

import com.tridium.nd.file.BNiagaraFileDeviceExt;
import com.tridium.nd.point.BNiagaraPointDeviceExt;
import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.nd.BINiagaraStation;
import javax.baja.security.BClientCredentials;
import javax.baja.security.BIUserCredentials;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public class BNiagaraStation
  extends BDevice
  implements BINiagaraStation
{
  public static final Property address = newProperty(0, BOrd.make("ip:"), null);
  public BOrd getAddress() { return (BOrd)get(address); }
  public void setAddress(BOrd v) { set(address, v, null); }

  public static final Property foxPort = newProperty(0, 1911, null);
  public int getFoxPort() { return getInt(foxPort); }
  public void setFoxPort(int v) { setInt(foxPort, v, null); }

  public static final Property clientConnection = newProperty(0, new ClientConnection(), null);
  public ClientConnection getClientConnection() { return (ClientConnection)get(clientConnection); }

  public static final Property points = newProperty(0, new BNiagaraPointDeviceExt(), null);
  public BNiagaraPointDeviceExt getPoints() { return (BNiagaraPointDeviceExt)get(points); }
  public static final Property schedules = newProperty(0, new BFolder(), null);
  public static final Property histories = newProperty(0, new BFolder(), null);
  public static final Property files = newProperty(0, new BNiagaraFileDeviceExt(), null);
  public BNiagaraFileDeviceExt getFiles() { return (BNiagaraFileDeviceExt)get(files); }

  /** The remote station's version, as it told on connecting; empty until then. */
  public static final Property version = newProperty(javax.baja.sys.Flags.READONLY, "", null);
  public String getVersion() { return getString(version); }

  /** The gateway of the remote station's components as virtual ones here. */
  public static final Property virtual = newProperty(0, new javax.baja.virtual.BVirtualGateway(), null);
  public javax.baja.virtual.BVirtualGateway getVirtual() { return (javax.baja.virtual.BVirtualGateway)get(virtual); }

  /** The remote station's system definition: the stations reachable through it. */
  public static final Property sysDef = newProperty(0, new com.tridium.nd.sysdef.BNiagaraSysDef(), null);
  public com.tridium.nd.sysdef.BNiagaraSysDef getSysDef() { return (com.tridium.nd.sysdef.BNiagaraSysDef)get(sysDef); }

  /** The network's workers, for this station's asynchronous jobs. */
  public BNiagaraNetwork.Workers getWorker() { return ((BNiagaraNetwork)getNetwork()).getWorkers(); }

  /** The fox session to the remote station at the station's address and fox port. */
  public com.tridium.fox.sys.BFoxSession getSession()
  {
    String host = getAddress().toString().replaceFirst("^ip:", "");
    if (session == null || !sessionAt.equals(host + ":" + getFoxPort()))
    {
      session = com.tridium.fox.sys.BFoxSession.make(javax.baja.naming.BHost.getHost(host), getFoxPort(), getClientConnection().getUseFoxs(), getClientConnection().getCredentials());
      sessionAt = host + ":" + getFoxPort();
    }
    return session;
  }
  private com.tridium.fox.sys.BFoxSession session;
  private String sessionAt = "";

  /** The remote station's name: the device's name. */
  public String getStationName() { return getName(); }

  public Type getNetworkType() { return BNiagaraNetwork.TYPE; }

  /** No fox link is here: the station is never reached. */
  public void doPing() throws Exception { throw new java.io.IOException("No station reachable at " + getAddress() + ":" + getFoxPort()); }

  /** The connection's settings: credentials and whether it uses the secure fox. */
  public static class ClientConnection
    extends com.tridium.fox.sys.BFoxClientConnection
  {
    public static final Property credentials = newProperty(0, new BClientCredentials(), null);
    public BIUserCredentials getCredentials() { return ((BClientCredentials)get(credentials)).getCredentials(); }
    public void setCredentials(BIUserCredentials c) { ((BClientCredentials)get(credentials)).setCredentials(c); }

    public static final Property useFoxs = newProperty(0, false, null);
    public boolean getUseFoxs() { return getBoolean(useFoxs); }
    public void setUseFoxs(boolean v) { setBoolean(useFoxs, v, null); }

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(ClientConnection.class);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraStation.class);
}
