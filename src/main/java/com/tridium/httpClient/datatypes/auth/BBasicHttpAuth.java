package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.comm.client.BIHttpCommClient;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Implements the RFC 7617 Basic Auth scheme. This is inherently stateless and thread safe.
 */
@NiagaraType
@NiagaraProperty(
  name = "usernameAndPassword",
  type = "BUsernameAndPassword",
  defaultValue = "new BUsernameAndPassword()"
)
public class BBasicHttpAuth
  extends BAuthorizationHeaderScheme
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //////////////////////////////////////////////////////////////////
  // Property "usernameAndPassword"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code usernameAndPassword} property.
   * @see #getUsernameAndPassword
   * @see #setUsernameAndPassword
   */
  @Generated
  public static final Property usernameAndPassword = newProperty(0, new BUsernameAndPassword(), null);
  
  /**
   * Get the {@code usernameAndPassword} property.
   * @see #usernameAndPassword
   */
  @Generated
  public BUsernameAndPassword getUsernameAndPassword() { return (BUsernameAndPassword)get(usernameAndPassword); }
  
  /**
   * Set the {@code usernameAndPassword} property.
   * @see #usernameAndPassword
   */
  @Generated
  public void setUsernameAndPassword(BUsernameAndPassword v) { set(usernameAndPassword, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BBasicHttpAuth.class);
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////

  @Override
  public String getAuthHeaderValue(BIHttpCommClient client)
  {
    String username = getUsernameAndPassword().getUsername();
    byte[] b = (username + ':' + getUsernameAndPassword().getPassword().getValue()).getBytes(StandardCharsets.UTF_8);
    return "Basic " + Base64.getEncoder().encodeToString(b);
  }
  
  public static BHttpAuthenticator createBasicAuthenticator(String username, String password)
  {
    BHttpAuthenticator authenticator = new BHttpAuthenticator();
    authenticator.setAuthType(TYPE.getTypeSpec());
    authenticator.checkAuthenticator();
    BBasicHttpAuth basic = (BBasicHttpAuth)authenticator.getConfig().as(BBasicHttpAuth.class);
    basic.setUsernameAndPassword(new BUsernameAndPassword(username, BPassword.make(password)));
    return authenticator;
  }
}
