package com.tridium.httpClient.datatypes.auth;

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
 * Use when you want to supply a token in your requests
 */
@NiagaraType
@NiagaraProperty(
        name = "token",
        type = "BPassword",
        defaultValue = "BPassword.DEFAULT"
)
@NiagaraAction(name = "populateToken", parameterType = "BString", defaultValue = "BString.DEFAULT")
public abstract class BTokenAuthScheme extends BAbstractHttpAuth {
//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//<editor-fold defaultstate="collapsed" desc="BAJA AUTO GENERATED CODE">
//@formatter:off
/*@ $com.tridium.httpClient.datatypes.auth.BTokenAuthScheme(135861448)1.0$ @*/

  //region Property "token"

  /**
   * Slot for the {@code token} property.
   * @see #getToken
   * @see #setToken
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BTokenAuthScheme", "token"},
    comments = {"Property"}
  )
  public static final Property token = newProperty(0, BPassword.DEFAULT, null);

  /**
   * Get the {@code token} property.
   * @see #token
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BTokenAuthScheme", "token"},
    comments = {"Property"}
  )
  public BPassword getToken() { return (BPassword)get(token); }

  /**
   * Set the {@code token} property.
   * @see #token
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BTokenAuthScheme", "token"},
    comments = {"Property"}
  )
  public void setToken(BPassword v) { set(token, v, null); }

  //endregion Property "token"

  //region Action "populateToken"

  /**
   * Slot for the {@code populateToken} action.
   * @see #populateToken(BString parameter)
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BTokenAuthScheme", "populateToken"},
    comments = {"Action"}
  )
  public static final Action populateToken = newAction(0, BString.DEFAULT, null);

  /**
   * Invoke the {@code populateToken} action.
   * @see #populateToken
   */
  @Generated(
    value = {"com.tridium.httpClient.datatypes.auth.BTokenAuthScheme", "populateToken"},
    comments = {"Action"}
  )
  public void populateToken(BString parameter) { invoke(populateToken, parameter, null); }

  //endregion Action "populateToken"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTokenAuthScheme.class);

  //@formatter:on
//</editor-fold>
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void doPopulateToken(BString token, Context cx)
  {
    setToken(BPassword.make(token.toString(cx)));
  }
}
