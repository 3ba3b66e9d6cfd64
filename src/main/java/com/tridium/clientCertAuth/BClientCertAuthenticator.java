/*
 * Holds the X.509 certificate that a user logs in with under the client certificate scheme, as a
 * property on that user's authenticator. Until a certificate is set, the value is
 * BX509Certificate.DEFAULT.
 */
package com.tridium.clientCertAuth;

import javax.baja.authn.BAbstractAuthenticator;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BX509Certificate;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A user's authenticator for the client certificate scheme: the certificate the user logs in with.
 */
@NiagaraType
@NiagaraProperty(name = "certificate", type = "BX509Certificate", defaultValue = "BX509Certificate.DEFAULT")
public class BClientCertAuthenticator extends BAbstractAuthenticator
{
  /**
   * No flags are set, so this slot is neither hidden nor transient, unlike the hidden, transient
   * slots of the CCN tables.
   */
  public static final Property certificate = newProperty(0, BX509Certificate.DEFAULT, null);

  public BX509Certificate getCertificate() { return (BX509Certificate)get(certificate); }

  public void setCertificate(BX509Certificate v) { set(certificate, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BClientCertAuthenticator.class);
}
