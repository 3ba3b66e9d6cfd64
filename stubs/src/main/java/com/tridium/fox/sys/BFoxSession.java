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
  public <T> java.util.Optional<T> rpc(javax.baja.naming.BOrd ord, String method, Object[] args)
    throws Exception
  {
    throw new java.io.IOException("No station reachable for " + ord);
  }

  /** A session with the station at the host and port (not yet connected). */
  public static BFoxSession make(javax.baja.naming.BHost host, int port, boolean useFoxs, javax.baja.security.BIUserCredentials credentials)
  {
    // This stub ignores useFoxs and credentials. The real session connects over TLS when useFoxs
    // is set and logs in with the credentials.
    BFoxSession s = new BFoxSession() {};
    s.address = host + ":" + port;
    s.host = host.getHostname();
    s.port = port;
    return s;
  }

  /** Send a request line to the station's fox service; its answer's lines (a "!" line is its error). */
  public java.util.List<String> request(String line) throws java.io.IOException
  {
    java.util.List<String> lines = new java.util.ArrayList<>();
    try (java.net.Socket s = new java.net.Socket(host, port);
         java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)))
    {
      s.getOutputStream().write((line + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
      s.getOutputStream().flush();
      for (String l; (l = in.readLine()) != null && !l.isEmpty(); ) lines.add(l);
    }
    catch (java.io.IOException e) { throw new java.io.IOException("No station reachable at " + address + ": " + e.getMessage(), e); }
    if (!lines.isEmpty() && lines.get(0).startsWith("!")) throw new java.io.IOException(lines.get(0).substring(1));
    return lines;
  }

  /** Resolve a table ord (a BQL query) on the remote station: its rows, their cells as strings. */
  public javax.baja.collection.BITable<javax.baja.sys.BObject> query(javax.baja.naming.BOrd ord) throws java.io.IOException
  {
    java.util.List<String> lines = request("bql\t" + ord);
    java.util.List<javax.baja.collection.Column> cols = new java.util.ArrayList<>();
    for (String n : lines.get(0).split("\t", -1)) { String name = dec(n); cols.add(() -> name); }
    java.util.List<javax.baja.collection.Row<javax.baja.sys.BObject>> rows = new java.util.ArrayList<>();
    javax.baja.collection.ColumnList list = new javax.baja.collection.ColumnList(cols.toArray(new javax.baja.collection.Column[0]));
    for (String l : lines.subList(1, lines.size()))
    {
      String[] cells = l.split("\t", -1);
      java.util.Map<javax.baja.collection.Column, javax.baja.sys.BObject> map = new java.util.HashMap<>();
      for (int i = 0; i < cols.size() && i < cells.length; i++) map.put(cols.get(i), javax.baja.sys.BString.make(dec(cells[i])));
      rows.add(new javax.baja.collection.Row<javax.baja.sys.BObject>() {
        public javax.baja.sys.BObject cell(javax.baja.collection.Column c) { return map.get(c); }
        public javax.baja.sys.BObject get() { return map.get(cols.get(0)); }
        public javax.baja.collection.BITable<javax.baja.sys.BObject> getTable() { return null; }
      });
    }
    return javax.baja.collection.Tables.slurp(new RemoteTable(list, rows));
  }

  static String dec(String s) { return java.net.URLDecoder.decode(s, java.nio.charset.StandardCharsets.UTF_8); }

  /** The rows a remote station answered. */
  static class RemoteTable extends javax.baja.sys.BObject implements javax.baja.collection.BITable<javax.baja.sys.BObject>
  {
    RemoteTable(javax.baja.collection.ColumnList cols, java.util.List<javax.baja.collection.Row<javax.baja.sys.BObject>> rows) { this.cols = cols; this.rows = rows; }
    public javax.baja.collection.ColumnList getColumns() { return cols; }
    public javax.baja.collection.TableCursor<javax.baja.sys.BObject> cursor()
    {
      return new javax.baja.collection.TableCursor<javax.baja.sys.BObject>() {
        int i = -1;
        public boolean next() { return ++i < rows.size(); }
        public javax.baja.sys.BObject get() { return rows.get(i).get(); }
        public javax.baja.sys.BObject cell(javax.baja.collection.Column c) { return rows.get(i).cell(c); }
        public javax.baja.collection.BITable<javax.baja.sys.BObject> getTable() { return RemoteTable.this; }
      };
    }
    public Type getType() { return javax.baja.collection.BITable.TYPE; }
    private final javax.baja.collection.ColumnList cols;
    private final java.util.List<javax.baja.collection.Row<javax.baja.sys.BObject>> rows;
  }

  /**
   * Connect for the interest: the station's fox service must answer. Its components are reached
   * through the session only where it is this station's own fox service (on loopback); a station
   * of another process stands as unreachable, as no components travel over these lines.
   */
  public void engageNoRetry(String interest) throws Exception
  {
    request("slots\t\tstation:|slot:/");
    if (Sys.getStation() == null || !serves(Sys.getStation(), port)) throw new java.io.IOException("No station reachable at " + address);
  }

  private static boolean serves(BComponent c, int port)
  {
    if (c instanceof BFoxService && ((BFoxService)c).getPort() == port) return true;
    for (BComponent k : c.getChildComponents()) if (serves(k, port)) return true;
    return false;
  }

  public void engageNoRetry(String interest, int flags) throws Exception { engageNoRetry(interest); }

  public void disengage(String interest) {}

  public static BFoxSession make(javax.baja.naming.BHost host, int port, boolean useFoxs) { return make(host, port, useFoxs, null); }

  /** The remote station's service of the type: none, as no station is reached. */
  public BComponent getService(Type type) { return null; }

  /** The name of the station the session reaches: this station's own, the only one whose components it reaches. */
  public String getStationName() { return Sys.getStation() == null ? "" : Sys.getStation().getStationName(); }

  /** The user the session logged in as: none yet. */
  public String getUsername() { return ""; }

  /** Stop the lease activity monitor while work runs; its token resumes it. */
  public Object pauseActivityMonitor() { return new Object(); }
  public void resumeActivityMonitor(Object token) {}

  private String address = "";
  private String host = "";
  private int port;

  /** The session's connection to the remote station. */
  public Connection getConnection() { return connection; }

  public static class Connection
  {
    public Connection() {}
    /** The connection of the session: its channels reach the station through it. */
    public Connection(BFoxSession session) { channels.session = session; }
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
    public synchronized BFoxChannel get(String name, Type type) { return map.computeIfAbsent(name, n -> { BFoxChannel c = (BFoxChannel)type.newInstance(); c.session = session; return c; }); }
    BFoxSession session;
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

  private final Connection connection = new Connection(this);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSession.class);
}
