package javax.baja.obix.driver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.logging.Logger;

import javax.baja.driver.BDevice;
import javax.baja.obix.driver.history.BObixHistoryDeviceExt;
import javax.baja.obix.driver.point.BObixPointDeviceExt;
import javax.baja.obix.driver.schedule.BObixScheduleDeviceExt;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Obj;
import obix.Uri;
import obix.io.ObixDecoder;

/**
 * A client of one oBIX server: reads its objects over HTTP from the server's address, starting
 * at its lobby.
 */
public class BObixClient
  extends BDevice
{
  /** The server's base, as "http://host:port". */
  public static final Property address = newProperty(0, "", null);
  public String getAddress() { return getString(address); }
  public void setAddress(String v) { setString(address, v, null); }

  /** The href of the server's lobby, below its address. */
  public static final Property lobby = newProperty(0, "/obix/", null);
  public String getLobby() { return getString(lobby); }
  public void setLobby(String v) { setString(lobby, v, null); }

  public static final Property histories = newProperty(0, new BObixHistoryDeviceExt(), null);
  public BObixHistoryDeviceExt getHistories() { return (BObixHistoryDeviceExt)get(histories); }

  public static final Property points = newProperty(0, new BObixPointDeviceExt(), null);
  public BObixPointDeviceExt getPoints() { return (BObixPointDeviceExt)get(points); }

  public static final Property schedules = newProperty(0, new BObixScheduleDeviceExt(), null);
  public BObixScheduleDeviceExt getSchedules() { return (BObixScheduleDeviceExt)get(schedules); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixClient.class);

  public Type getNetworkType() { return BObixNetwork.TYPE; }

  public BObixNetwork getObixNetwork() { return (BObixNetwork)getNetwork(); }

  public Logger getLogger() { return Logger.getLogger("obix." + getName()); }

  /** Reads the lobby. */
  public void doPing() throws Exception
  {
    try
    {
      obixRead(new Uri(getLobby()));
      pingOk();
    }
    catch (RuntimeException e)
    {
      pingFail(String.valueOf(e.getCause() != null ? e.getCause() : e));
    }
  }

  /** The object at the href (absolute, or relative to the server's address), hrefs resolved against it. */
  public Obj obixRead(Uri href)
  {
    URI uri = URI.create(getAddress()).resolve(href.get());
    try
    {
      HttpURLConnection c = (HttpURLConnection)uri.toURL().openConnection();
      c.setConnectTimeout(10000);
      c.setReadTimeout(30000);
      int code = c.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " reading " + uri);
      Obj obj;
      try (InputStream in = c.getInputStream()) { obj = ObixDecoder.fromStream(in); }
      if (obj.getHref() == null) obj.setHref(new Uri(uri.toString()));
      else obj.getHref().normalize(new Uri(uri.toString()));
      return obj;
    }
    catch (BajaRuntimeException e) { throw e; }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  /**
   * Whether the server is one of this station's own kind: null while its lobby can't be read. No
   * server read here is known to be: each is taken as foreign (its schedules need the licence).
   */
  public Boolean isTridiumServer()
  {
    try
    {
      obixRead(new Uri(getLobby()));
      return Boolean.FALSE;
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }

  /** The href relative to the server's address where it is below it; else the href as given. */
  public Uri getRelativeUri(Uri href)
  {
    String base = URI.create(getAddress()).resolve("/").toString();
    String s = href.get();
    if (s.startsWith(base)) return new Uri(s.substring(base.length() - 1));
    return new Uri(s);
  }
}
