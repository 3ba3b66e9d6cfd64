package javax.baja.obix.driver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import javax.baja.driver.BDevice;
import javax.baja.obix.driver.history.BObixHistoryDeviceExt;
import javax.baja.obix.driver.point.BObixPointDeviceExt;
import javax.baja.obix.driver.schedule.BObixScheduleDeviceExt;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BNumber;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import obix.Obj;
import obix.Uri;
import obix.io.ObixDecoder;
import obix.io.ObixEncoder;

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
      // Failures arrive as runtime exceptions, and request wraps checked ones.
      obixRead(new Uri(getLobby()));
      pingOk();
    }
    catch (RuntimeException e)
    {
      // Reports the wrapped cause where there is one, so the message shows the I/O error, not the
      // wrapper.
      pingFail(String.valueOf(e.getCause() != null ? e.getCause() : e));
    }
  }

  /** The object at the href (absolute, or relative to the server's address), hrefs resolved against it. */
  public Obj obixRead(Uri href)
  {
    return request("GET", href, null);
  }

  /** Writes the object to the href (a PUT): the object the server answers, as it now is. */
  public Obj obixWrite(Uri href, Obj val)
  {
    return request("PUT", href, val);
  }

  /** Invokes the operation at the href with the input (a POST): the object the server answers. */
  public Obj obixInvoke(Uri href, Obj in)
  {
    return request("POST", href, in);
  }

  private Obj request(String method, Uri href, Obj body)
  {
    URI uri = URI.create(getAddress()).resolve(href.get());
    try
    {
      HttpURLConnection c = (HttpURLConnection)uri.toURL().openConnection();
      // Connect within 10 s and wait at most 30 s between reads, or the request fails.
      c.setConnectTimeout(10000);
      c.setReadTimeout(30000);
      c.setRequestMethod(method);
      if (body != null)
      {
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) { out.write(ObixEncoder.toString(body).getBytes(StandardCharsets.UTF_8)); }
      }
      int code = c.getResponseCode();
      // Only 200 is accepted. Any other code, including 201 or 204, fails.
      if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " reading " + uri);
      Obj obj;
      try (InputStream in = c.getInputStream()) { obj = ObixDecoder.fromStream(in); }
      // An oBIX err object is a failure, reported with its contract and display where present.
      if (obj.getElement().equals("err")) throw new IOException("oBIX err " + (obj.getIs() == null ? "" : obj.getIs() + " ") + "from " + uri + (obj.getDisplay() == null ? "" : ": " + obj.getDisplay()));
      // Without an href the object takes the request's uri. Otherwise its href is normalized
      // against that uri.
      if (obj.getHref() == null) obj.setHref(new Uri(uri.toString()));
      else obj.getHref().normalize(new Uri(uri.toString()));
      return obj;
    }
    catch (BajaRuntimeException e) { throw e; }
    catch (Exception e) { throw new BajaRuntimeException(e); }
  }

  /** The oBIX object of a simple value (an enum by its tag); a null value is the null obj. */
  public Obj makeObj(BValue v, BFacets facets)
  {
    Obj o;
    // The null value gets the null obj.
    if (v == null) { o = new Obj("obj"); o.setNull(true); return o; }
    if (v instanceof BBoolean) o = new Obj("bool");
    else if (v instanceof BInteger || v instanceof BLong) o = new Obj("int");
    else if (v instanceof BNumber) o = new Obj("real");
    else if (v instanceof BEnum) { o = new Obj("enum"); o.setVal(((BEnum)v).getTag()); return o; }
    else if (v instanceof BAbsTime) { o = new Obj("abstime"); o.setVal(java.time.Instant.ofEpochMilli(((BAbsTime)v).getMillis()).toString()); return o; }
    else o = new Obj("str");
    o.setVal(v.toString());
    return o;
  }

  /** The simple value of an oBIX value object (an enum's tag looked up in the facets' range); null for none. */
  public BValue makeSimple(Obj o, BFacets facets)
  {
    if (o == null || o.isNull() || o.getVal() == null) return null;
    String val = o.getVal();
    switch (o.getElement())
    {
      case "bool": return BBoolean.make(Boolean.parseBoolean(val));
      // An int always becomes a BLong. A malformed val throws NumberFormatException, and so does
      // each numeric case.
      case "int": return BLong.make(Long.parseLong(val));
      case "real": return BDouble.make(Double.parseDouble(val));
      // The text must carry a zone offset such as Z, or parsing fails.
      case "abstime": return BAbsTime.make(java.time.OffsetDateTime.parse(val).toInstant().toEpochMilli());
      case "enum":
        BEnumRange range = facets == null ? null : (BEnumRange)facets.get(BFacets.RANGE);
        // A tag outside the range, or with no range, is kept as a string.
        if (range != null && range.isTag(val)) return range.get(val);
        return BString.make(val);
      default: return BString.make(val);
    }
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
      // Any lobby that reads gives FALSE.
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
