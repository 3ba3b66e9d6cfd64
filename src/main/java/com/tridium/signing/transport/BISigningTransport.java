package com.tridium.signing.transport;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A way requesters reach the signing service; told when a certificate was signed.
 */
@NiagaraType
public interface BISigningTransport
  extends BInterface
{
  /**
   * Called with the ids of the requester and of the profile that signed its certificate.
   */
  void certificateSignedForRequester(String requesterId, String profileId);

  Type TYPE = Sys.loadType(BISigningTransport.class);
}
