package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.util.BResponseCookieCapture;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.util.PrefixLogUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.naming.NullOrdException;
import javax.baja.naming.SyntaxException;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.BPassword;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Adds Cookie headers to outgoing requests from cookies found
 * in the http response of a source http client.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "client",
    type = "String",
    defaultValue = "BString.DEFAULT",
    facets =
      {
        @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"httpClient:HttpClientChooserFE\"))"),
        @Facet("BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"httpClient:HttpClientChooser\"))")
      }
  ),
  @NiagaraProperty(
    name = "cookieName",
    type = "String",
    defaultValue = "BString.DEFAULT"
  ),
  @NiagaraProperty(
    name = "cookieFound",
    type = "boolean",
    defaultValue = "false",
    flags = 3
  )
})
public class BResponseCookieAuth extends BAbstractHttpAuth
{
//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
/*@ $com.tridium.httpClient.datatypes.auth.BResponseCookieAuth(2217650367)1.0$ @*/

  //region Property "client"

  /**
   * Slot for the {@code client} property.
   * @see #getClient
   * @see #setClient
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "client"},
    comments = {"Property"}
  )
  public static final Property client = newProperty(0, BString.DEFAULT, BFacets.make(BFacets.make("fieldEditor", BString.make("httpClient:HttpClientChooserFE")),BFacets.make("uxFieldEditor", BString.make("httpClient:HttpClientChooser"))));

  /**
   * Get the {@code client} property.
   * @see #client
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "client"},
    comments = {"Property"}
  )
  public String getClient() { return getString(client); }

  /**
   * Set the {@code client} property.
   * @see #client
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "client"},
    comments = {"Property"}
  )
  public void setClient(String v) { setString(client, v, null); }

  //endregion Property "client"

  //region Property "cookieName"

  /**
   * Slot for the {@code cookieName} property.
   * @see #getCookieName
   * @see #setCookieName
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "cookieName"},
    comments = {"Property"}
  )
  public static final Property cookieName = newProperty(0, BString.DEFAULT, null);

  /**
   * Get the {@code cookieName} property.
   * @see #cookieName
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "cookieName"},
    comments = {"Property"}
  )
  public String getCookieName() { return getString(cookieName); }

  /**
   * Set the {@code cookieName} property.
   * @see #cookieName
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "cookieName"},
    comments = {"Property"}
  )
  public void setCookieName(String v) { setString(cookieName, v, null); }

  //endregion Property "cookieName"

  //region Property "cookieFound"

  /**
   * Slot for the {@code cookieFound} property.
   * @see #getCookieFound
   * @see #setCookieFound
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "cookieFound"},
    comments = {"Property"}
  )
  public static final Property cookieFound = newProperty(3, false, null);

  /**
   * Get the {@code cookieFound} property.
   * @see #cookieFound
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "cookieFound"},
    comments = {"Property"}
  )
  public boolean getCookieFound() { return getBoolean(cookieFound); }

  /**
   * Set the {@code cookieFound} property.
   * @see #cookieFound
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BResponseCookieAuth", "cookieFound"},
    comments = {"Property"}
  )
  public void setCookieFound(boolean v) { setBoolean(cookieFound, v, null); }

  //endregion Property "cookieFound"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BResponseCookieAuth.class);

  //@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static BHttpAuthenticator createCookieAuthenticator(String sourceClientHandle, String cookieId)
  {
    BHttpAuthenticator authenticator = new BHttpAuthenticator();
    authenticator.setAuthType(BResponseCookieAuth.TYPE.getTypeSpec());
    authenticator.checkAuthenticator();

    BResponseCookieAuth auth = (BResponseCookieAuth) authenticator.getConfig().as(BResponseCookieAuth.class);
    auth.setClient(sourceClientHandle);
    auth.setCookieName(cookieId);

    return authenticator;
  }

  @Override
  public void appendHeaders(BHttpHeaders headers) throws HttpCommException
  {
    if (!isRunning())
    {
      return;
    }

    try
    {
      setCookieFound(false);

      BIHttpCommClient client = (BIHttpCommClient) BOrd.make(getClient()).get(Sys.getStation()).as(BIHttpCommClient.class);
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE,
              "Cookie authenticator found client to use", client);

      Optional<String> cookieValue = Optional.empty();

      HttpCommResponse lastResponse = client.getHealth().getLastCommResponse();

      if (lastResponse != null) {
          cookieValue = searchLastResponse(lastResponse);
      }

      if (!cookieValue.isPresent()) {
          cookieValue = searchCookieCapture(client);
      }

      if (cookieValue.isPresent()) {
          setCookieValue(headers, cookieValue.get());
      } else {
          PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE,
                  "No response found in cookie source client", this);
      }

    }
    catch (UnresolvedException | NullOrdException | SyntaxException e)
    {
      throw new HttpCommException("Cookie authenticator unable to find source client", e);
    }

  }

  private Optional<String> searchCookieCapture(BIHttpCommClient client) {
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE,
              "Cookie authenticator searching for cookie capture", client);

      BResponseCookieCapture[] captures = (BResponseCookieCapture[]) client
              .asObject()
              .asComponent()
              .getChildren(BResponseCookieCapture.class);

      if (captures.length > 0) {

          for (BResponseCookieCapture capture : captures) {
              Optional<Property> foundProperty = Arrays
                      .stream(capture.getDynamicPropertiesArray())
                      .filter(prop -> prop.getName().equalsIgnoreCase(getCookieName()))
                      .findFirst();

              if (foundProperty.isPresent()) {
                  BValue value = capture.get(foundProperty.get());
                  String valueString = value instanceof BPassword ? ((BPassword) value.as(BPassword.class)).getValue() : value.toString();
                  return Optional.of(valueString);
              }

          }
      }

      return Optional.empty();
  }

  private Optional<String> searchLastResponse(HttpCommResponse lastResponse) {
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE,
              "Cookie authenticator searching last response", client);

      Optional<List<String>> setCookieValues = lastResponse.getHeaders().getAllValues("Set-Cookie");

      if (setCookieValues.isPresent()) {

          for (String cookiePair : setCookieValues.get()) {
              Optional<String> found = findMatchingCookieValue(cookiePair);

              if (found.isPresent()) {
                  return found;
              }

          }
      }

      return Optional.empty();
  }

  private Optional<String> findMatchingCookieValue(String cookieHeaderValue) {
      Optional<String[]> cookiePair = HttpClientUtils.getFirstHeaderTokenPair(cookieHeaderValue);

      Optional<String> cookieValue = cookiePair.filter(pair -> pair.length > 1 &&
              pair[0].equalsIgnoreCase(getCookieName()))
        .map(pair -> pair[1]);

      return cookieValue;
  }

  private void setCookieValue(BHttpHeaders headers, String cookieValue) {
    headers.addToRequest("Cookie", String.format("%s=%s",getCookieName(), cookieValue));
    PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE,
            "Cookie authenticator found value to use", headers);
    setCookieFound(true);
  }

  @NiagaraRpc(permissions = "unrestricted", transports = {@Transport(type = TransportType.box),
          @Transport(type = TransportType.fox)})
  public static Map<String, String> findAllClients(Context context)
  {
    return HttpClientUtils.findAllClients(context);
  }
}
