package com.tridium.ndio.type;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTriggerRateType recalculates the rate only when the counter input's
 * recalculateRate action is invoked: the rate is the count per minute
 * since the last trigger.
 */
@NiagaraType
public class BTriggerRateType
  extends BAbstractRateType
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTriggerRateType.class);

  protected double rate(long counts, long millis)
  {
    // Per minute. For example, 30 counts over 15000 ms gives 120. calculateRate only calls this
    // with millis above 0.
    return counts * 60000d / millis;
  }
}
