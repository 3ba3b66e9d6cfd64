package com.tridium.platwifi.status;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BWifiSwitchEnum represents the wireless switch enabling state.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("off"),
    @Range("station"),
    @Range("accessPoint")
  }
)
public final class BWifiSwitchEnum extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
/*<editor-fold defaultstate="collapsed" desc="Baja auto generated code">*/
////////////////////////////////////////////////////////////////
// Ranges
////////////////////////////////////////////////////////////////

/**
 * Ordinal value for off.
 */
@Generated
public static final int OFF = 0;

/**
 * Ordinal value for station.
 */
@Generated
public static final int STATION = 1;

/**
 * Ordinal value for accessPoint.
 */
@Generated
public static final int ACCESS_POINT = 2;

/**
 * Singleton value for off.
 */
@Generated
public static final BWifiSwitchEnum off = new BWifiSwitchEnum(OFF);

/**
 * Singleton value for station.
 */
@Generated
public static final BWifiSwitchEnum station = new BWifiSwitchEnum(STATION);

/**
 * Singleton value for accessPoint.
 */
@Generated
public static final BWifiSwitchEnum accessPoint = new BWifiSwitchEnum(ACCESS_POINT);

/**
 * Factory method with ordinal.
 */
@Generated
public static BWifiSwitchEnum make(int ordinal)
{
  return (BWifiSwitchEnum)off.getRange().get(ordinal, false);
}

/**
 * Factory method with tag.
 */
@Generated
public static BWifiSwitchEnum make(String tag)
{
  return (BWifiSwitchEnum)off.getRange().get(tag);
}

/**
 * Private constructor.
 */
@Generated
private BWifiSwitchEnum(int ordinal)
{
  super(ordinal);
}

/**
 * Default value is the off singleton.
 */
@Generated
public static final BWifiSwitchEnum DEFAULT = off;

/**
 * Get the dynamic type.
 */
@Generated
public Type getType() { return TYPE; }

@Generated
public static final Type TYPE = Sys.loadType(BWifiSwitchEnum.class);
/*</editor-fold>*/
/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
