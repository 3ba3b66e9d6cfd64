package com.tridium.cloud.client;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Gives the bearer token for a cloud service.
 */
@NiagaraType
public interface BIBearerTokenProvider extends BInterface
{
  /**
   * Returns the token for the given id.
   */
  String getBearerToken(String id);

  Type TYPE = Sys.loadType(BIBearerTokenProvider.class);
}
