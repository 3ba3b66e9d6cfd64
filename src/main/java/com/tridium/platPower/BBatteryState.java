package com.tridium.platPower;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Represents the possible states of a Battery.
 */
@NiagaraType
@NiagaraEnum(
  range = { @Range("idle"), @Range("charging"), @Range("discharging"), @Range("unknown") }
)
public final class BBatteryState extends BFrozenEnum {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////

  /** Ordinal value for idle */
  @Generated
  public static final int IDLE = 0;
  /** Ordinal value for charging */
  @Generated
  public static final int CHARGING = 1;
  /** Ordinal value for discharging */
  @Generated
  public static final int DISCHARGING = 2;
  /** Ordinal value for unknown */
  @Generated
  public static final int UNKNOWN = 3;
  
  /** BBatteryState constant for idle */
  @Generated
  public static final BBatteryState idle = new BBatteryState(IDLE);
  /** BBatteryState constant for charging */
  @Generated
  public static final BBatteryState charging = new BBatteryState(CHARGING);
  /** BBatteryState constant for discharging */
  @Generated
  public static final BBatteryState discharging = new BBatteryState(DISCHARGING);
  /** BBatteryState constant for unknown */
  @Generated
  public static final BBatteryState unknown = new BBatteryState(UNKNOWN);
  
  /** Factory method with ordinal. */
  @Generated
  public static BBatteryState make(int ordinal)
  {
    return (BBatteryState)idle.getRange().get(ordinal, false);
  }
  
  /** Factory method with tag. */
  @Generated
  public static BBatteryState make(String tag)
  {
    return (BBatteryState)idle.getRange().get(tag);
  }

  /** Private constructor. */
  @Generated
  private BBatteryState(int ordinal)
  {
    super(ordinal);
  }

////////////////////////////////////////////////////////////////
// Default
////////////////////////////////////////////////////////////////

  /**
   * The default value for the enum.
   * @see #idle
   */
  @Generated
  public static final BBatteryState DEFAULT = BBatteryState.idle;
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBatteryState.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
