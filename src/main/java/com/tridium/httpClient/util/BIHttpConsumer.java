package com.tridium.httpClient.util;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A component that can receive and consume {@link HttpConsumable} objects
 */
@NiagaraType
public interface BIHttpConsumer extends BInterface {
  @Generated
  Type TYPE = Sys.loadType(BIHttpConsumer.class);

  void consume(HttpConsumable consumable);
}
