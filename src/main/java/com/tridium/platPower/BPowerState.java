package com.tridium.platPower;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Primary power state change event: lost or restored.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("lost"),
    @Range("restored")
  }
)
public final class BPowerState
  extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Ordinal Constants
////////////////////////////////////////////////////////////////
  
  @Generated public static final int LOST = 0;
  @Generated public static final int RESTORED = 1;

////////////////////////////////////////////////////////////////
// Ordinal Range
////////////////////////////////////////////////////////////////
  
  /*@ The range singleton. */
  @Generated
  public static final BPowerState lost = new BPowerState(LOST);
  
  /*@ The range singleton. */
  @Generated
  public static final BPowerState restored = new BPowerState(RESTORED);
  
  /*@ Factory method with ordinal. */
  @Generated
  public static BPowerState make(int ordinal)
  { 
    return (BPowerState)lost.getRange().get(ordinal, false);
  }
  
  /*@ Factory method with tag. */
  @Generated
  public static BPowerState make(String tag)
  { 
    return (BPowerState)lost.getRange().get(tag); 
  }
  
////////////////////////////////////////////////////////////////
// Default Ordinal
////////////////////////////////////////////////////////////////
  
  @Generated
  public static final BPowerState DEFAULT = lost;
  
////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
  
  @Generated
  private BPowerState(int ordinal) { super(ordinal); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BPowerState.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
