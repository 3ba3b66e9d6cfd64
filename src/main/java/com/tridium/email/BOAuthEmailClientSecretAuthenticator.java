/*
 * Holds the settings for an e-mail account that signs in with OAuth and a client secret, as two
 * component properties: the account name, empty by default, and the secret, held as a password
 * value that starts as the platform default. Each getter and setter reads or writes its property
 * through the component's slot methods, passing no context.
 */
package com.tridium.email;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The authenticator of an e-mail account that signs in with OAuth: the account and the client's secret.
 */
@NiagaraType
@NiagaraProperty(name = "account", type = "String", defaultValue = "")
@NiagaraProperty(name = "clientSecret", type = "BPassword", defaultValue = "BPassword.DEFAULT")
public class BOAuthEmailClientSecretAuthenticator
  extends BComponent
{
  /**
   * Flags 0 and no facets; the empty default matches the annotation's defaultValue.
   */
  public static final Property account = newProperty(0, "", null);
  public String getAccount() { return getString(account); }
  public void setAccount(String v) { setString(account, v, null); }

  public static final Property clientSecret = newProperty(0, BPassword.DEFAULT, null);
  /**
   * The cast holds because the property's default and setter only ever supply a BPassword.
   */
  public BPassword getClientSecret() { return (BPassword)get(clientSecret); }
  public void setClientSecret(BPassword v) { set(clientSecret, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOAuthEmailClientSecretAuthenticator.class);
}
