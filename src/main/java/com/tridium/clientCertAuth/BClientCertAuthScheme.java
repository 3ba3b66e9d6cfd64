package com.tridium.clientCertAuth;

import javax.baja.authn.BAuthenticationScheme;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The authentication scheme of users who log in with a client X.509 certificate.
 */
@NiagaraType
public class BClientCertAuthScheme extends BAuthenticationScheme
{
  /**
   * Returns this class's own TYPE, so the scheme is known as itself and not as its parent type.
   */
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BClientCertAuthScheme.class);
}
