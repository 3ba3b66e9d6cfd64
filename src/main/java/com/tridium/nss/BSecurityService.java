package com.tridium.nss;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The station's security service: the home of the certificate folder that
 * watches the expiry of the key store's certificates.
 */
@NiagaraType
public class BSecurityService
  extends BAbstractService
{
  /**
   * The service adds no slots or behavior of its own; only its type is declared here.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSecurityService.class);
}
