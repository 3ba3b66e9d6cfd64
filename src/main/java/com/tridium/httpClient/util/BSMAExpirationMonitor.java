package com.tridium.httpClient.util;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Watches the expiry of the software maintenance agreement for the http client service.
 */
@NiagaraType
public class BSMAExpirationMonitor extends BComponent
{
  @Override
  public Type getType() { return TYPE; }

  /**
   * The registered type of this component, returned by getType.
   */
  public static final Type TYPE = Sys.loadType(BSMAExpirationMonitor.class);
}
