package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.comm.client.BIHttpCommClient;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.Action;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Implements the RFC6750 Bearer Token Auth scheme. The token is stored as a BPassword.
 */
@NiagaraType
@NiagaraProperty(
  name = "token",
  type = "BPassword",
  defaultValue = "BPassword.DEFAULT"
)
@NiagaraAction(
  name = "populateToken",
  parameterType = "BString",
  defaultValue = "BString.DEFAULT"
)
public class BBearerTokenAuth
  extends BAuthorizationHeaderScheme
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //////////////////////////////////////////////////////////////////
  // Property "token"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code token} property.
   * @see #getToken
   * @see #setToken
   */
  @Generated
  public static final Property token = newProperty(0, BPassword.DEFAULT, null);
  
  /**
   * Get the {@code token} property.
   * @see #token
   */
  @Generated
  public BPassword getToken() { return (BPassword)get(token); }
  
  /**
   * Set the {@code token} property.
   * @see #token
   */
  @Generated
  public void setToken(BPassword v) { set(token, v, null); }

  //////////////////////////////////////////////////////////////////
  // Action "populateToken"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code populateToken} action.
   * @see #populateToken(BString parameter)
   */
  @Generated
  public static final Action populateToken = newAction(0, BString.DEFAULT, null);
  
  /**
   * Invoke the {@code populateToken} action.
   * @see #populateToken
   */
  @Generated
  public void populateToken(BString parameter) { invoke(populateToken, parameter, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BBearerTokenAuth.class);
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////////////////////////////////////
  //  Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////
  
  @Override
  public String getAuthHeaderValue(BIHttpCommClient client) { return "Bearer " + getToken().getValue(); }

  /**
   * Sets the token from the given string.
   * @param token the new token value
   */
  public void doPopulateToken(BString token, Context cx)
  {
    setToken(BPassword.make(token.toString(cx)));
  }
  
  public static BHttpAuthenticator createBearerAuthenticator(String token)
  {
    BHttpAuthenticator authenticator = new BHttpAuthenticator();
    authenticator.setAuthType(TYPE.getTypeSpec());
    authenticator.checkAuthenticator();
    BBearerTokenAuth bearer = (BBearerTokenAuth)authenticator.getConfig().as(BBearerTokenAuth.class);
    bearer.setToken(BPassword.make(token));
    return authenticator;
  }
}
