// Stand-in for the host framework's Fox protocol session with a station.
package com.tridium.fox.sys;

import javax.baja.naming.BISession;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BFoxSession
  extends BComponent
  implements BISession
{
  /** Call a method of a remote component: no remote station is here, so it fails as an absent one would. */
  public java.util.Optional<Object> rpc(javax.baja.naming.BOrd ord, String method, Object[] args)
    throws Exception
  {
    throw new java.io.IOException("No station reachable for " + ord);
  }

  /** A session with the station at the host and port (not yet connected). */
  public static BFoxSession make(javax.baja.naming.BHost host, int port, boolean useFoxs, javax.baja.security.BIUserCredentials credentials)
  {
    BFoxSession s = new BFoxSession() {};
    s.address = host + ":" + port;
    return s;
  }

  /** Connect for the interest: no remote station is here, so it fails as an absent one would. */
  public void engageNoRetry(String interest) throws Exception
  {
    throw new java.io.IOException("No station reachable at " + address);
  }

  public void engageNoRetry(String interest, int flags) throws Exception { engageNoRetry(interest); }

  public void disengage(String interest) {}

  public static BFoxSession make(javax.baja.naming.BHost host, int port, boolean useFoxs) { return make(host, port, useFoxs, null); }

  /** The remote station's service of the type: none, as no station is reached. */
  public BComponent getService(Type type) { return null; }

  /** The user the session logged in as: none yet. */
  public String getUsername() { return ""; }

  /** Stop the lease activity monitor while work runs; its token resumes it. */
  public Object pauseActivityMonitor() { return new Object(); }
  public void resumeActivityMonitor(Object token) {}

  private String address = "";

  /** The session's connection to the remote station. */
  public Connection getConnection() { return connection; }

  public static class Connection
  {
    /** The remote station's version, as it told on connecting; 0 until then. */
    public javax.baja.util.Version getRemoteVersion() { return remoteVersion; }
    public void setRemoteVersion(javax.baja.util.Version v) { remoteVersion = v; }
    private javax.baja.util.Version remoteVersion = new javax.baja.util.Version("0");
    public void setAuthenticationClient(Connection client) {}
    public void setAuthenticationClient(Object client) {}
    /** The connection's channels, by name. */
    public Channels getChannels() { return channels; }
    private final Channels channels = new Channels();
    /** The session as the remote station knows it. */
    public Remote session() { return remote; }
    private final Remote remote = new Remote();
  }
  public static class Channels
  {
    /** The channel of the name, made of its type on first use. */
    public synchronized BFoxChannel get(String name, Type type) { return map.computeIfAbsent(name, n -> (BFoxChannel)type.getInstance()); }
    private final java.util.Map<String, BFoxChannel> map = new java.util.HashMap<>();
  }
  public static class Remote
  {
    /** Whether the remote station is of the older generation: never, as none is reached. */
    public boolean isLegacyConnection() { return false; }
    /** The id the remote station gave this session; empty until it did. */
    public String getRemoteId() { return remoteId; }
    public void setRemoteId(String id) { remoteId = id; }
    private String remoteId = "";
  }

  private final Connection connection = new Connection();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSession.class);
}
