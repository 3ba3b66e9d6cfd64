package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.HttpConsumable;
import com.tridium.util.PrefixLogUtil;

import java.util.Optional;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.Action;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  Implements the RFC3230 and RFC2617 for HTTP Digest Auth
 *  HTTP Digest Auth is Session Based, meaning some state is required.
 */
@NiagaraType
@NiagaraProperty(
  name = "credentials",
  type = "BUsernameAndPassword",
  defaultValue = "new BUsernameAndPassword()",
  flags = 64
)
@NiagaraAction(
  name = "clearSession"
)
public class BHttpDigestAuth
  extends BAuthorizationHeaderScheme
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //////////////////////////////////////////////////////////////////
  // Property "credentials"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code credentials} property.
   * @see #getCredentials
   * @see #setCredentials
   */
  @Generated
  public static final Property credentials = newProperty(64, new BUsernameAndPassword(), null);
  
  /**
   * Get the {@code credentials} property.
   * @see #credentials
   */
  @Generated
  public BUsernameAndPassword getCredentials() { return (BUsernameAndPassword)get(credentials); }
  
  /**
   * Set the {@code credentials} property.
   * @see #credentials
   */
  @Generated
  public void setCredentials(BUsernameAndPassword v) { set(credentials, v, null); }

  //////////////////////////////////////////////////////////////////
  // Action "clearSession"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code clearSession} action.
   * @see #clearSession()
   */
  @Generated
  public static final Action clearSession = newAction(0, null);
  
  /**
   * Invoke the {@code clearSession} action.
   * @see #clearSession
   */
  @Generated
  public void clearSession() { invoke(clearSession, null, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHttpDigestAuth.class);
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////////////////////////////////////
  //  Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  public void doClearSession()
  {
    synchronized (mutex)
    {
      digestHelper = null;
    }
  }

  @Override
  public void consume(HttpConsumable data)
  {
    super.consume(data);
    if (data instanceof HttpCommResponse && ((HttpCommResponse) data).isGood())
    {
      Optional<String> authInfo = ((HttpCommResponse) data).getHeaders().getHeader("Authentication-Info");
      authInfo.ifPresent(s -> digestHelper.update(s));
    }
    else
    {
      doClearSession();
    }
  }

  @Override
  public String getAuthHeaderValue(BIHttpCommClient client)
  {
    // Setup the digest Helper if it does not already exist.
    if (digestHelper == null)
    {
      try
      {
        // This blocks the calling thread.
        digestInitialRequest(client);
      }
      catch (Exception e)
      {
        PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.SEVERE, "Digest initial request failed", e, this);
        return null;
      }
    }
    // Compute the auth string, should be done for each message.
    try
    {
      return digestHelper.createAuthString(getCredentials());
    }
    catch (Exception e)
    {
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.SEVERE, "Digest auth failed to create auth header", e, this);
      return null;
    }
  }

  /**
   *  Synchronous request to setup our digest Algo completes the one time 'handshake'
   *  Setup the HttpDigest helper.
   */
  public void digestInitialRequest(BIHttpCommClient client) throws Exception
  {
    String challenge = getInitialRequestChallenge(client);
    digestHelper = new HttpDigestHelper(challenge, address.getHostAddress(), address.getPort(), address.getPath(),
      method);
  }

  private String getInitialRequestChallenge(BIHttpCommClient client) throws Exception
  {
    HttpCommResponse response = sendInitialRequest(client);
    Optional<String> headerVal = response.getHeaders().getHeader("WWW-Authenticate");
    return headerVal.orElseThrow(() -> new BajaRuntimeException("Missing header: WWW-Authenticate"));
  }

  protected HttpCommResponse sendInitialRequest(BIHttpCommClient client) throws Exception
  {
    address = (BHttpAddress) client.getAddress().newCopy().as(BHttpAddress.class);
    method = client.getMethod().getTag().toUpperCase();
    PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, "Sending Initial Digest Request", this);
    // Send request
    HttpCommResponse response = sendAuthRequest(client, address, new BHttpHeaders());
    PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, () -> "Digest Auth Response: " + response.getResponseCode(), this);
    return response;
  }

  public static BHttpAuthenticator createHttpDigestAuthenticator(String username, String password)
  {
    BHttpAuthenticator authenticator = new BHttpAuthenticator();
    authenticator.setAuthType(TYPE.getTypeSpec());
    authenticator.checkAuthenticator();
    BHttpDigestAuth auth = (BHttpDigestAuth)authenticator.getConfig().as(BHttpDigestAuth.class);
    auth.setCredentials(new BUsernameAndPassword(username, password));
    return authenticator;
  }

  private final Object mutex = new Object();

  private HttpDigestHelper digestHelper;
  private BHttpAddress address;
  private String method;
}
