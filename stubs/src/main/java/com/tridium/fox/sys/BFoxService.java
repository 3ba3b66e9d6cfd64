// Stand-in for the host's fox service: serves this station to remote stations' sessions on a loopback port (a plain line exchange here).
package com.tridium.fox.sys;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.nv.BSlotInfo;

public class BFoxService
  extends BComponent
{
  /** The port served (on the loopback address); 0 takes a free one and sets it here. */
  public static final Property port = newProperty(0, 1911, null);
  public int getPort() { return getInt(port); }
  public void setPort(int v) { setInt(port, v, null); }

  public void started() throws Exception
  {
    // This stub binds to the loopback address only. The real fox service accepts remote stations
    // over the network.
    server = new ServerSocket(getPort(), 50, InetAddress.getLoopbackAddress());
    setPort(server.getLocalPort());
    Thread t = new Thread(this::serve, "FoxService:" + getPort());
    t.setDaemon(true);
    t.start();
  }

  public void stopped() throws Exception { if (server != null) server.close(); }

  private void serve()
  {
    while (!server.isClosed())
    {
      try (Socket s = server.accept();
           BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
           PrintWriter out = new PrintWriter(s.getOutputStream(), true, StandardCharsets.UTF_8))
      {
        String[] req = String.valueOf(in.readLine()).split("\t");
        try
        {
          if (req[0].equals("bql")) table((BITable<?>)BOrd.make(req[1]).get(), out);
          else if (req[0].equals("slots")) slots((BComponent)BOrd.make(req[2]).get(), out);
          else throw new IllegalArgumentException("unknown request " + req[0]);
        }
        catch (Exception e) { out.println("!" + e); }
        out.println();
      }
      catch (Exception e) { /* closed */ }
    }
  }

  /** The table: a line of its column names, then a line a row; cells URL-encoded, tab-separated. */
  private static void table(BITable<?> t, PrintWriter out)
  {
    Column[] cols = t.getColumns().list();
    StringBuilder head = new StringBuilder();
    for (Column c : cols) head.append(head.length() == 0 ? "" : "\t").append(enc(c.getName()));
    out.println(head);
    try (TableCursor<?> c = t.cursor())
    {
      while (c.next())
      {
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < cols.length; i++)
        {
          BObject v = c.cell(cols[i]);
          row.append(i == 0 ? "" : "\t").append(v == null ? "" : enc(v.toString()));
        }
        out.println(row);
      }
    }
  }

  /** The component's slot info, then one for each of its properties: a JSON object a line. */
  private static void slots(BComponent c, PrintWriter out) throws Exception
  {
    out.println(info(c.getParent(), c.getPropertyInParent(), c).toJson());
    for (Property p : c.getPropertiesArray()) out.println(info(c, p, c.get(p)).toJson());
  }

  private static BSlotInfo info(BComplex parent, Property p, BValue v)
  {
    BSlotInfo i = new BSlotInfo();
    i.setSlotName(p == null ? "" : p.getName());
    i.setIsFrozen(p != null && p.isFrozen());
    i.setIsComponent(v instanceof BComponent);
    i.setTypeSpec(v.getType().toString());
    if (v instanceof BComponent) i.setSlotOrd(BOrd.make("station:|" + ((BComponent)v).getSlotPathOrd()));
    if (parent != null && p != null) { i.setSlotFlags(parent.getFlags(p)); i.setFacets(parent.getSlotFacets(p)); }
    if (v instanceof BComplex && ((BComplex)v).get("facets") instanceof javax.baja.sys.BFacets) i.setFacets((javax.baja.sys.BFacets)((BComplex)v).get("facets"));
    return i;
  }

  static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

  private ServerSocket server;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxService.class);
}
