package com.tridium.httpClient.datatypes;

import com.tridium.driver.util.DrUtil;
import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.datatypes.enums.BHttpMode;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.datatypes.options.BIHttpOptionsSupplier;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.ParentLegal;
import com.tridium.httpClient.ws.BWebsocketClient;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.util.IPrefixLoggable;
import com.tridium.util.PrefixLogUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHttpAddress encapsulates a Http/Https address.
 *
 */
@NiagaraType

@NiagaraProperties
({
  @NiagaraProperty(name = "mode", type = "BHttpMode", defaultValue = "BHttpMode.DEFAULT",
                    facets = { @Facet("SfUtil.incl(SfUtil.MGR_EDIT)"),
                               @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")
                             }), 
  @NiagaraProperty(name = "hostAddress", type = "String", defaultValue = "BString.DEFAULT",
                    facets = { @Facet("SfUtil.incl(SfUtil.MGR_EDIT)"),
                        @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")
                      }), 
  @NiagaraProperty(name = "port", type = "int", defaultValue = "Http.DEFAULT_HTTPS_PORT",
                    facets = { @Facet(name = "BFacets.MIN", value = "-1"),
                               @Facet(name = "BFacets.MAX", value = "65536"),
                               @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE"), 
                               @Facet("SfUtil.incl(SfUtil.MGR_EDIT)")
                             }),
  @NiagaraProperty(name = "path", type = "String", defaultValue = "/",
                    facets = { @Facet("SfUtil.incl(SfUtil.MGR_EDIT)"),
                      @Facet(name = "BFacets.SECURITY", value = "BBoolean.TRUE")
                    }) 
})
@NiagaraAction(
  name = "populateFromUrl",
  parameterType = "BString",
  defaultValue = "BString.DEFAULT"
)
public class BHttpAddress extends BComponent implements IPrefixLoggable
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "mode"

  /**
   * Slot for the {@code mode} property.
   * @see #getMode
   * @see #setMode
   */
  @Generated
  public static final Property mode = newProperty(0, BHttpMode.DEFAULT, BFacets.make(SfUtil.incl(SfUtil.MGR_EDIT), BFacets.make(BFacets.SECURITY, BBoolean.TRUE)));

  /**
   * Get the {@code mode} property.
   * @see #mode
   */
  @Generated
  public BHttpMode getMode() { return (BHttpMode)get(mode); }

  /**
   * Set the {@code mode} property.
   * @see #mode
   */
  @Generated
  public void setMode(BHttpMode v) { set(mode, v, null); }

  //endregion Property "mode"

  //region Property "hostAddress"

  /**
   * Slot for the {@code hostAddress} property.
   * @see #getHostAddress
   * @see #setHostAddress
   */
  @Generated
  public static final Property hostAddress = newProperty(0, BString.DEFAULT, BFacets.make(SfUtil.incl(SfUtil.MGR_EDIT), BFacets.make(BFacets.SECURITY, BBoolean.TRUE)));

  /**
   * Get the {@code hostAddress} property.
   * @see #hostAddress
   */
  @Generated
  public String getHostAddress() { return getString(hostAddress); }

  /**
   * Set the {@code hostAddress} property.
   * @see #hostAddress
   */
  @Generated
  public void setHostAddress(String v) { setString(hostAddress, v, null); }

  //endregion Property "hostAddress"

  //region Property "port"

  /**
   * Slot for the {@code port} property.
   * @see #getPort
   * @see #setPort
   */
  @Generated
  public static final Property port = newProperty(0, 443, BFacets.make(BFacets.make(BFacets.make(BFacets.make(BFacets.MIN, -1), BFacets.make(BFacets.MAX, 65536)), BFacets.make(BFacets.SECURITY, BBoolean.TRUE)), SfUtil.incl(SfUtil.MGR_EDIT)));

  /**
   * Get the {@code port} property.
   * @see #port
   */
  @Generated
  public int getPort() { return getInt(port); }

  /**
   * Set the {@code port} property.
   * @see #port
   */
  @Generated
  public void setPort(int v) { setInt(port, v, null); }

  //endregion Property "port"

  //region Property "path"

  /**
   * Slot for the {@code path} property.
   * @see #getPath
   * @see #setPath
   */
  @Generated
  public static final Property path = newProperty(0, "/", BFacets.make(SfUtil.incl(SfUtil.MGR_EDIT), BFacets.make(BFacets.SECURITY, BBoolean.TRUE)));

  /**
   * Get the {@code path} property.
   * @see #path
   */
  @Generated
  public String getPath() { return getString(path); }

  /**
   * Set the {@code path} property.
   * @see #path
   */
  @Generated
  public void setPath(String v) { setString(path, v, null); }

  //endregion Property "path"

  //region Action "populateFromUrl"

  /**
   * Slot for the {@code populateFromUrl} action.
   * @see #populateFromUrl(BString parameter)
   */
  @Generated
  public static final Action populateFromUrl = newAction(0, BString.DEFAULT, null);

  /**
   * Invoke the {@code populateFromUrl} action.
   * @see #populateFromUrl
   */
  @Generated
  public void populateFromUrl(BString parameter) { invoke(populateFromUrl, parameter, null); }

  //endregion Action "populateFromUrl"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHttpAddress.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public BHttpAddress()
  {
  }

  public BHttpAddress(BHttpMode mode, String address, int port, String path)
  {
    setMode(mode);
    setHostAddress(address);
    setPort(port);
    setPath(path);
  }

////////////////////////////////////////////////////////////////
// HttpAddress
////////////////////////////////////////////////////////////////

  public boolean isParentLegal(BComponent parent) { return ParentLegal.is(this, parent, BIHttpCommClient.TYPE); }

  @Override
  public void started()
  {
    // An unconfigured address still on the default path takes the path of the nearest options supplier
    if (isRunning() && !isConfigured() && getPath().equalsIgnoreCase(path.getDefaultValue().toString()))
    {
      BIHttpOptionsSupplier optionsSupplier = (BIHttpOptionsSupplier) DrUtil.getParent(this, BIHttpOptionsSupplier.TYPE);
      if (optionsSupplier != null)
      {
        setPath(optionsSupplier.getDefaultPath());
      }
    }
  }

  @Override
  public void changed(Property property, Context context)
  {
    if (isRunning() && context == null && (property.equals(mode) ||
                                           property.equals(hostAddress) ||
                                           property.equals(port) ||
                                           property.equals(path)))
    {
      HttpClientUtils.auditAddressChange(this, null);
    }
  }

  public void doPopulateFromUrl(BString urlString)
  {
    HttpClientUtils.populateFromUrl(this, urlString.toString());
  }

  public boolean isConfigured()
  {
    return !getHostAddress().isEmpty() && !getPath().isEmpty();
  }

  public URL getUrl(BHttpRequestMethod method, BHttpParameters parameters) throws MalformedURLException
  {
    String url = buildUrl(method, parameters);

    return new URL(url);
  }

  private String buildUrl(BHttpRequestMethod method, BHttpParameters parameters) throws MalformedURLException
  {
    if (getHostAddress().trim().length() < 1)
    {
      throw new MalformedURLException("Address too short");
    }

    StringBuilder url = new StringBuilder(buildUrlBase());

    if ((method == BHttpRequestMethod.get) && !parameters.asMap().isEmpty())
    {
      url.append('?').append(buildParameterString(parameters));
    }

    PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, () -> "Full url: " + url, parameters);

    return url.toString();
  }

  public String buildUrlBase()
  {
    StringBuilder url = new StringBuilder(getMode().getModeString(isWebSocket())).
      append("://").
      append(getHostAddress().trim());

    if (getPort() > -1)
    {
      url.append(':').
        append(getPort());
    }

    if (getPath().isEmpty() || getPath().charAt(0) != '/')
    {
      url.append('/');
    }

    url.append(getPath());

    return url.toString();
  }

  public static String buildParameterString(BHttpParameters parameters)
  {
    Map<String, String> paramsMap = parameters.asMap();
    return paramsMap.entrySet().stream().map(entry -> {
      StringBuilder paramBuilder = new StringBuilder();
      try
      {
        return paramBuilder.
           append(URLEncoder.encode(SlotPath.unescape(entry.getKey()), StandardCharsets.UTF_8.name())).
           append('=').
           append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name()));
      }
      catch (UnsupportedEncodingException e)
      {
        PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.WARNING, "Building URL", e, parameters);
        return paramBuilder.toString();
      }
    }).collect(Collectors.joining("&"));
  }

////////////////////////////////////////////////////////////////
// Helpers
////////////////////////////////////////////////////////////////


  boolean isWebSocket() { return isRunning() && getParent() instanceof BWebsocketClient; }

////////////////////////////////////////////////////////////////
// IPrefixLoggable override
////////////////////////////////////////////////////////////////

  @Override
  public String identifierForLogs()
  {
    return buildUrlBase();
  }

////////////////////////////////////////////////////////////////
// ToString
////////////////////////////////////////////////////////////////

  @Override
  public String toString(Context context)
  {
    StringBuilder builder = new StringBuilder(getMode().getModeString(false)).append("://").append(getHostAddress());

    if (!HttpClientUtils.isDefaultServicePort(this))
    {
      builder.append(':').append(getPort());
    }

    builder.append(getPath());

    return builder.toString();
  }

////////////////////////////////////////////////////////////////
// BIcon override
////////////////////////////////////////////////////////////////

  @Override
  public BIcon getIcon()
  {
    return BIcon.std("gears.png");
  }
}
