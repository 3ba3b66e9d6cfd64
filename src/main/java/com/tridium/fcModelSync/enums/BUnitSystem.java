/*
 * Frozen two-value enumeration of unit systems, Metric at ordinal 0 and Imperial at ordinal 1,
 * with Metric as the default. Both make factories look up the shared constant through the range of
 * the Metric instance, so callers never construct new values.
 */
package com.tridium.fcModelSync.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@SuppressWarnings("unused")
@NiagaraType
@NiagaraEnum(
   range = { @Range("Metric"), @Range("Imperial")},
   defaultValue = "Metric"
)
public final class BUnitSystem extends BFrozenEnum {

  private BUnitSystem(int ordinal) {super(ordinal);}
  
  public static final int METRIC = 0;
  public static final int IMPERIAL = 1;
  
  public static final BUnitSystem Metric = new BUnitSystem(METRIC);
  public static final BUnitSystem Imperial = new BUnitSystem(IMPERIAL);
  
  public static BUnitSystem make(int ordinal) {
    return (BUnitSystem) Metric.getRange().get(ordinal, false);
  }
  
  // Looks up by tag, so "Imperial" yields the Imperial constant.
  public static BUnitSystem make(String tag) {
    return (BUnitSystem) Metric.getRange().get(tag);
  }
  
  public static final BUnitSystem DEFAULT = Metric;
  
  public Type getType()
  {
    return TYPE;
  }

////////////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BUnitSystem.class);
}
