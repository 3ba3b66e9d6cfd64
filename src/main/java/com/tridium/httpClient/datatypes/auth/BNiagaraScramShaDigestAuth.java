package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.nre.auth.NiagaraStationAlgorithmBundle;
import com.tridium.nre.auth.ScramClient;
import com.tridium.util.PrefixLogUtil;

import java.util.Optional;
import java.util.logging.Level;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.Action;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Niagara SCRAM-SHA-256 authentication sent through the 'Authorization' header.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "credentials",
    type = "BUsernameAndPassword",
    defaultValue = "new BUsernameAndPassword()",
    flags = 64
  ),
    @NiagaraProperty(
            name = "hasSession",
            type = "boolean",
            defaultValue = "false",
            flags = 67651
    )
})
@NiagaraAction(name="clearSession")
public class BNiagaraScramShaDigestAuth extends BAuthorizationHeaderScheme implements SessionBasedAuth {

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
/*@ $com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth(611042706)1.0$ @*/

  //region Property "credentials"

  /**
   * Slot for the {@code credentials} property.
   * @see #getCredentials
   * @see #setCredentials
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth", "credentials"},
    comments = {"Property"}
  )
  public static final Property credentials = newProperty(64, new BUsernameAndPassword(), null);

  /**
   * Get the {@code credentials} property.
   * @see #credentials
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth", "credentials"},
    comments = {"Property"}
  )
  public BUsernameAndPassword getCredentials() { return (BUsernameAndPassword)get(credentials); }

  /**
   * Set the {@code credentials} property.
   * @see #credentials
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth", "credentials"},
    comments = {"Property"}
  )
  public void setCredentials(BUsernameAndPassword v) { set(credentials, v, null); }

  //endregion Property "credentials"

  //region Property "hasSession"

  /**
   * Slot for the {@code hasSession} property.
   * @see #getHasSession
   * @see #setHasSession
   */
  @Generated(
            value = {"com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth", "hasSession"},
          comments = {"Property"}
  )
  public static final Property hasSession = newProperty(67651, false, null);

  /** Get the {@code hasSession} property. */
  @Generated(
          value = {"com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth", "hasSession"},
          comments = {"Property"}
  )
  public boolean getHasSession() { return getBoolean(hasSession); }

  /** Set the {@code hasSession} property. */
  @Generated(
          value = {"com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth", "hasSession"},
          comments = {"Property"}
  )
  public void setHasSession(boolean v) { setBoolean(hasSession, v, null); }

  //endregion Property "hasSession"

  //region Action "clearSession"

  /**
   * Slot for the {@code clearSession} action.
   * @see #clearSession()
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth", "clearSession"},
    comments = {"Action"}
  )
  public static final Action clearSession = newAction(0, null);

  /**
   * Invoke the {@code clearSession} action.
   * @see #clearSession
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BNiagaraScramShaDigestAuth", "clearSession"},
    comments = {"Action"}
  )
  public void clearSession() { invoke(clearSession, null, null); }

  //endregion Action "clearSession"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraScramShaDigestAuth.class);

  //endregion Type

  //@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private BIHttpCommClient currentClient;
  private String sessionId;

  private static final String PATH_TO_USE_FOR_AUTH = "/ord/station:%7Cslot:/";


  @Override
  public void endSession()
  {
    doClearSession();
  }

  @Override
  public String getAuthHeaderValue(BIHttpCommClient client)
  {
      if (!hasSession()) {
          try {
              currentClient = client;
              updateSessionId(loginScramShaHeader());
          } catch (Exception e) {
              PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.SEVERE, "ScramSha Auth failed", e, this);
          }
      }
      return String.format("%s %s=%s", "BEARER", "authToken", sessionId);

  }

  private String loginScramShaHeader() throws Exception
  {
    String userName = getCredentials().getUsername();
    String helloAuthResponse = sendHelloMessage(userName);

    if (helloAuthResponse.startsWith("SCRAM hash=SHA-256, handshakeToken=")) {

      String handshakeToken = HttpClientUtils.readTokenFromAuthHeader(helloAuthResponse, "handshakeToken", false);
      String password = getCredentials().getPassword().getValue();

      ScramClient scramClient = new ScramClient(NiagaraStationAlgorithmBundle.getInstance(), userName, password);
      String clientFirstMessage = scramClient.createClientFirstMessage();
      String serverFirstResp = sendScramMessage(clientFirstMessage, handshakeToken, "WWW-Authenticate");

      String serverFirstMessage = HttpClientUtils.readTokenFromAuthHeader(serverFirstResp, "data", true);
      String clientFinalMessage = scramClient.createClientFinalMessage(serverFirstMessage);
      String serverFinalResp = "BEARER " + sendScramMessage(clientFinalMessage, handshakeToken, "Authentication-Info");

      String serverFinalMessage = HttpClientUtils.readTokenFromAuthHeader(serverFinalResp, "data", true);
      scramClient.processServerFinalMessage(serverFinalMessage);

      return HttpClientUtils.readTokenFromAuthHeader(serverFinalResp, "authToken", false);

    } else {
      throw new BajaRuntimeException("Server does not support SCRAM-SHA-256 header authentication");
    }

  }


  private String sendHelloMessage(String userName) throws Exception
  {
      HttpCommResponse response = sendMessage(String.format("HELLO username=%s", HttpClientUtils.toBase64(userName)), false);
      Optional<String> headerVal = response.getHeaders().getHeader("WWW-Authenticate");
      return headerVal.orElseThrow(() -> new BajaRuntimeException("Missing header: WWW-Authenticate"));
  }

  private String sendScramMessage(String scramMessage, String handshakeToken, String headerToRead) throws Exception
  {
    HttpCommResponse response = sendMessage(String.format("SCRAM data=%s,handshakeToken=%s", HttpClientUtils.toBase64(scramMessage), handshakeToken), true);
    Optional<String> headerVal = response.getHeaders().getHeader(headerToRead);
    return headerVal.orElseThrow(() -> new BajaRuntimeException("Missing Scram header: " + headerToRead));
  }

  protected HttpCommResponse sendMessage(String message, boolean scramMessage) throws Exception
  {
      BHttpAddress addressCopy = (BHttpAddress) currentClient.getAddress().newCopy().as(BHttpAddress.class);
      addressCopy.setPath(PATH_TO_USE_FOR_AUTH);
      BHttpHeaders headers = new BHttpHeaders();

      if (scramMessage) {
          headers.addToRequest("Content-Type", "application/x-niagara-login-support");
      }

      headers.addToRequest("Authorization", message);

      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, () -> "Scram Authorization Message: " + message, this);

      HttpCommResponse response = sendAuthRequest(currentClient, addressCopy, headers);
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE,
              () -> "Auth Response Code: " + response.getResponseCode(), this);
      PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE,
              () -> "Auth Response: " + response.getBody(), this);

      return response;

  }


    @Override
    public boolean hasSession() {
        return sessionId != null && !sessionId.isEmpty();
    }

    public void doClearSession() {
        updateSessionId("");
    }

    private void updateSessionId(String sessionId) {
        this.sessionId = sessionId;
        setHasSession(hasSession());
    }


  public static BHttpAuthenticator createScramShaAuthenticator(String username, String password)
  {
    BHttpAuthenticator authenticator = new BHttpAuthenticator();
    authenticator.setAuthType(BNiagaraScramShaDigestAuth.TYPE.getTypeSpec());
    authenticator.checkAuthenticator();

    BNiagaraScramShaDigestAuth auth = (BNiagaraScramShaDigestAuth) authenticator.getConfig().as(BNiagaraScramShaDigestAuth.class);
    auth.setCredentials(new BUsernameAndPassword(username, password));

    return authenticator;
  }


}
