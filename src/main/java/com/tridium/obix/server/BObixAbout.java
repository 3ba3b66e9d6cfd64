package com.tridium.obix.server;

import com.tridium.history.db.BLocalHistoryDatabase;
import com.tridium.obix.util.ObixConstants;
import com.tridium.obix.util.Obj;
import com.tridium.obix.util.WrapperException;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryService;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.lobby.BIObixLobbyAgent;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStation;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;

/**
 * This is the class that implements the <a href='http://www.obix.org/'>obix.org</a> about lobby.
 *
 * <p>oBIX Profiles</p>
 *
 * <ul>
 *   <li>Server</li>
 * </ul>
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "obixDriver:ObixLobby" },
    requiredPermissions = "r"
  )
)
@NiagaraProperty(
  name = "obixVersion",
  type = "String",
  defaultValue = "BObixAbout.DEFAULT_OBIX_VERSION_VALUE",
  flags = 257
)
@NiagaraProperty(
  name = "serverName",
  type = "String",
  defaultValue = "serverName()",
  flags = 257
)
@NiagaraProperty(
  name = "serverTime",
  type = "BAbsTime",
  defaultValue = "Clock.time()",
  flags = 257
)
@NiagaraProperty(
  name = "serverBootTime",
  type = "BAbsTime",
  defaultValue = "Clock.time()",
  flags = 257
)
@NiagaraProperty(
  name = "vendorName",
  type = "String",
  defaultValue = "Tridium, Inc.",
  flags = 257
)
@NiagaraProperty(
  name = "vendorUrl",
  type = "BOrd",
  defaultValue = "BOrd.make(\"http://www.tridium.com\")",
  flags = 257
)
@NiagaraProperty(
  name = "productName",
  type = "String",
  defaultValue = "Niagara AX",
  flags = 257
)
@NiagaraProperty(
  name = "productVersion",
  type = "String",
  defaultValue = "version()",
  flags = 257
)
@NiagaraProperty(
  name = "productUrl",
  type = "BOrd",
  defaultValue = "BOrd.make(\"http://www.tridium.com\")",
  flags = 257
)
@NiagaraProperty(
  name = "tz",
  type = "String",
  defaultValue = "tz()",
  flags = 257
)
@NiagaraProperty(
  name = "componentCount",
  type = "String",
  defaultValue = "componentCount()",
  flags = 257
)
@NiagaraProperty(
  name = "localHistoryCount",
  type = "String",
  defaultValue = "localHistoryCount()",
  flags = 257
)
public class BObixAbout
  extends BObixAgent
  implements BIObixLobbyAgent, ObixConstants
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "obixVersion"

  /**
   * Slot for the {@code obixVersion} property.
   * @see #getObixVersion
   * @see #setObixVersion
   */
  @Generated
  public static final Property obixVersion = newProperty(257, "1.0", null);
    
  /**
   * Get the {@code obixVersion} property.
   * @see #obixVersion
   */
  @Generated
  public String getObixVersion() { return getString(obixVersion); }

  /**
   * Set the {@code obixVersion} property.
   * @see #obixVersion
   */
  @Generated
  public void setObixVersion(String v) { setString(obixVersion, v, null); }
    
  //endregion Property "obixVersion"
  
  //region Property "serverName"

  /**
   * Slot for the {@code serverName} property.
   * @see #getServerName
   * @see #setServerName
   */
  @Generated
  public static final Property serverName = newProperty(257, serverName(), null);
    
  /**
   * Get the {@code serverName} property.
   * @see #serverName
   */
  @Generated
  public String getServerName() { return getString(serverName); }

  /**
   * Set the {@code serverName} property.
   * @see #serverName
   */
  @Generated
  public void setServerName(String v) { setString(serverName, v, null); }
    
  //endregion Property "serverName"
  
  //region Property "serverTime"

  /**
   * Slot for the {@code serverTime} property.
   * @see #getServerTime
   * @see #setServerTime
   */
  @Generated
  public static final Property serverTime = newProperty(257, Clock.time(), null);
    
  /**
   * Get the {@code serverTime} property.
   * @see #serverTime
   */
  @Generated
  public BAbsTime getServerTime() { return (BAbsTime)get(serverTime); }

  /**
   * Set the {@code serverTime} property.
   * @see #serverTime
   */
  @Generated
  public void setServerTime(BAbsTime v) { set(serverTime, v, null); }
    
  //endregion Property "serverTime"
  
  //region Property "serverBootTime"

  /**
   * Slot for the {@code serverBootTime} property.
   * @see #getServerBootTime
   * @see #setServerBootTime
   */
  @Generated
  public static final Property serverBootTime = newProperty(257, Clock.time(), null);
    
  /**
   * Get the {@code serverBootTime} property.
   * @see #serverBootTime
   */
  @Generated
  public BAbsTime getServerBootTime() { return (BAbsTime)get(serverBootTime); }

  /**
   * Set the {@code serverBootTime} property.
   * @see #serverBootTime
   */
  @Generated
  public void setServerBootTime(BAbsTime v) { set(serverBootTime, v, null); }
    
  //endregion Property "serverBootTime"
  
  //region Property "vendorName"

  /**
   * Slot for the {@code vendorName} property.
   * @see #getVendorName
   * @see #setVendorName
   */
  @Generated
  public static final Property vendorName = newProperty(257, "Tridium, Inc.", null);
    
  /**
   * Get the {@code vendorName} property.
   * @see #vendorName
   */
  @Generated
  public String getVendorName() { return getString(vendorName); }

  /**
   * Set the {@code vendorName} property.
   * @see #vendorName
   */
  @Generated
  public void setVendorName(String v) { setString(vendorName, v, null); }
    
  //endregion Property "vendorName"
  
  //region Property "vendorUrl"

  /**
   * Slot for the {@code vendorUrl} property.
   * @see #getVendorUrl
   * @see #setVendorUrl
   */
  @Generated
  public static final Property vendorUrl = newProperty(257, BOrd.make("http://www.tridium.com"), null);
    
  /**
   * Get the {@code vendorUrl} property.
   * @see #vendorUrl
   */
  @Generated
  public BOrd getVendorUrl() { return (BOrd)get(vendorUrl); }

  /**
   * Set the {@code vendorUrl} property.
   * @see #vendorUrl
   */
  @Generated
  public void setVendorUrl(BOrd v) { set(vendorUrl, v, null); }
    
  //endregion Property "vendorUrl"
  
  //region Property "productName"

  /**
   * Slot for the {@code productName} property.
   * @see #getProductName
   * @see #setProductName
   */
  @Generated
  public static final Property productName = newProperty(257, "Niagara AX", null);
    
  /**
   * Get the {@code productName} property.
   * @see #productName
   */
  @Generated
  public String getProductName() { return getString(productName); }

  /**
   * Set the {@code productName} property.
   * @see #productName
   */
  @Generated
  public void setProductName(String v) { setString(productName, v, null); }
    
  //endregion Property "productName"
  
  //region Property "productVersion"

  /**
   * Slot for the {@code productVersion} property.
   * @see #getProductVersion
   * @see #setProductVersion
   */
  @Generated
  public static final Property productVersion = newProperty(257, version(), null);
    
  /**
   * Get the {@code productVersion} property.
   * @see #productVersion
   */
  @Generated
  public String getProductVersion() { return getString(productVersion); }

  /**
   * Set the {@code productVersion} property.
   * @see #productVersion
   */
  @Generated
  public void setProductVersion(String v) { setString(productVersion, v, null); }
    
  //endregion Property "productVersion"
  
  //region Property "productUrl"

  /**
   * Slot for the {@code productUrl} property.
   * @see #getProductUrl
   * @see #setProductUrl
   */
  @Generated
  public static final Property productUrl = newProperty(257, BOrd.make("http://www.tridium.com"), null);
    
  /**
   * Get the {@code productUrl} property.
   * @see #productUrl
   */
  @Generated
  public BOrd getProductUrl() { return (BOrd)get(productUrl); }

  /**
   * Set the {@code productUrl} property.
   * @see #productUrl
   */
  @Generated
  public void setProductUrl(BOrd v) { set(productUrl, v, null); }
    
  //endregion Property "productUrl"
  
  //region Property "tz"

  /**
   * Slot for the {@code tz} property.
   * @see #getTz
   * @see #setTz
   */
  @Generated
  public static final Property tz = newProperty(257, tz(), null);
    
  /**
   * Get the {@code tz} property.
   * @see #tz
   */
  @Generated
  public String getTz() { return getString(tz); }

  /**
   * Set the {@code tz} property.
   * @see #tz
   */
  @Generated
  public void setTz(String v) { setString(tz, v, null); }
    
  //endregion Property "tz"
  
  //region Property "componentCount"

  /**
   * Slot for the {@code componentCount} property.
   * @see #getComponentCount
   * @see #setComponentCount
   */
  @Generated
  public static final Property componentCount = newProperty(257, componentCount(), null);
    
  /**
   * Get the {@code componentCount} property.
   * @see #componentCount
   */
  @Generated
  public String getComponentCount() { return getString(componentCount); }

  /**
   * Set the {@code componentCount} property.
   * @see #componentCount
   */
  @Generated
  public void setComponentCount(String v) { setString(componentCount, v, null); }
    
  //endregion Property "componentCount"
  
  //region Property "localHistoryCount"

  /**
   * Slot for the {@code localHistoryCount} property.
   * @see #getLocalHistoryCount
   * @see #setLocalHistoryCount
   */
  @Generated
  public static final Property localHistoryCount = newProperty(257, localHistoryCount(), null);
    
  /**
   * Get the {@code localHistoryCount} property.
   * @see #localHistoryCount
   */
  @Generated
  public String getLocalHistoryCount() { return getString(localHistoryCount); }

  /**
   * Set the {@code localHistoryCount} property.
   * @see #localHistoryCount
   */
  @Generated
  public void setLocalHistoryCount(String v) { setString(localHistoryCount, v, null); }
    
  //endregion Property "localHistoryCount"
  
  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixAbout.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private static final String DEFAULT_OBIX_VERSION_VALUE = "1.0";

  ////////////////////////////////////////////////////////////////
  // Encoding
  ////////////////////////////////////////////////////////////////

  public void encodeLobbyChild(ObixEncoder out, Context cx)
  {
    try
    {
      Obj o = new Obj();
      o.setHref(out.getHref());
      o.setName("about");
      o.setElement("ref");
      o.setIs("obix:About");
      o.write(out, false);
    }
    catch(Exception x)
    {
      throw new WrapperException(x);
    }
  }
  
  public String getLobbyName() { return "about"; }

  public String processAttr(String name, String value)
  {
    if (name.equals("is")) { return "obix:About"; }
    return value;  
  }

////////////////////////////////////////////////////////////////
// Resolve
////////////////////////////////////////////////////////////////

  public OrdTarget resolve(String uri, Context cx)
  {
    setServerTime(Clock.time()); // update the time as this is a lobby object
    try
    {
      BOrd o = BOrd.make("station:");
      o = BOrd.make(o, getSlotPathOrd());

      if (uri.isEmpty() || "/".equals(uri))
        return o.resolve(Sys.getStation(), cx);

      o = BOrd.make(o, "slot:" + uri.substring(1));
      return o.resolve(Sys.getStation(), cx);
    }
    catch (Exception x)
    {
      throw new WrapperException(x);
    }
  }
  
////////////////////////////////////////////////////////////////
// Utils
////////////////////////////////////////////////////////////////
  
  private static String componentCount()
  {
    try
    {
      BStation s = Sys.getStation();
      if (s == null) return "workbench";
      return String.valueOf(s.getComponentSpace().getComponentCount()); 
    }
    catch (Exception x)
    {
      return x.toString();
    }
  }

  private static String localHistoryCount()
  {
    try
    {
      BHistoryService hs = (BHistoryService)Sys.getService(BHistoryService.TYPE);
      BHistoryDatabase db = hs.getDatabase();
      if (!(db instanceof BLocalHistoryDatabase)) return "0";
      BLocalHistoryDatabase ldb = (BLocalHistoryDatabase)db;
      try (Cursor<BHistoryConfig> c = ldb.cursor())
      {
        int historyCount = 0;
        while (c.next())
        {
          ++historyCount;
        }

        return String.valueOf(historyCount);
      }
    }
    catch (Exception x)
    {
      return x.toString();
    }
  }

  private static String serverName()
  {
    return Sys.getHostName();
  }

  private static String tz()
  {
    try
    {
      return BTimeZone.getLocal().getId();
    }
    catch (Exception x)
    {
      return x.getMessage();
    }
  }

  private static String version()
  {
    try
    {
      return Sys.getBajaVersion().toString();
    }
    catch (Exception x)
    {
      return x.getMessage();
    }
  }
}
