package com.tridium.httpClient.datatypes.auth;

import com.tridium.httpClient.datatypes.exception.HttpCommException;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "headerName",
  type = "String",
  defaultValue = "BString.DEFAULT"
)
public class BHeaderTokenAuth
  extends BTokenAuthScheme
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //////////////////////////////////////////////////////////////////
  // Property "headerName"
  //////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code headerName} property.
   * @see #getHeaderName
   * @see #setHeaderName
   */
  @Generated
  public static final Property headerName = newProperty(0, BString.DEFAULT, null);
  
  /**
   * Get the {@code headerName} property.
   * @see #headerName
   */
  @Generated
  public String getHeaderName() { return getString(headerName); }
  
  /**
   * Set the {@code headerName} property.
   * @see #headerName
   */
  @Generated
  public void setHeaderName(String v) { setString(headerName, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHeaderTokenAuth.class);
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Utility
  ////////////////////////////////////////////////////////////////

  public static BHttpAuthenticator createHeaderTokenAuthenticator(String headerName, String headerValue)
  {
    BHttpAuthenticator authenticator = new BHttpAuthenticator();
    authenticator.setAuthType(TYPE.getTypeSpec());
    authenticator.checkAuthenticator();
    BHeaderTokenAuth headerTokenAuth = (BHeaderTokenAuth)authenticator.getConfig().as(BHeaderTokenAuth.class);
    headerTokenAuth.setHeaderName(headerName);
    headerTokenAuth.setToken(BPassword.make(headerValue));

    return authenticator;
  }
  
  /*---------------------------------------------------------------------------------------
   * BAbstractHttpAuth
   *---------------------------------------------------------------------------------------*/

  @Override
  public void appendHeaders(BHttpHeaders headers) throws HttpCommException { headers.addToRequest(getHeaderName(), getToken().getValue()); }
}
