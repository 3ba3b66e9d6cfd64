/*
 * Registers a Niagara type that adds nothing to BTimeTrigger, so it behaves exactly like the
 * inherited time trigger.
 */
package com.tridium.cloud.client.backup;

import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The time trigger of the cloud backup service.
 */
@NiagaraType
public class BRandomizedTimeTrigger
  extends BTimeTrigger
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRandomizedTimeTrigger.class);
}
