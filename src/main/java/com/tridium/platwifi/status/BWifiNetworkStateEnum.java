package com.tridium.platwifi.status;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Connection state values of a wifi network.
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("unknown"),
    @Range("unavailable"),
    @Range("disabled"),
    @Range("notinrange"),
    @Range("disconnected"),
    @Range("disconnecting"),
    @Range("connecting"),
    @Range("connected")
  }
)
public final class BWifiNetworkStateEnum extends BFrozenEnum
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
/*<editor-fold defaultstate="collapsed" desc="Baja auto generated code">*/
////////////////////////////////////////////////////////////////
// Ranges
////////////////////////////////////////////////////////////////

/**
 * Ordinal value for unknown.
 */
@Generated
public static final int UNKNOWN = 0;

/**
 * Ordinal value for unavailable.
 */
@Generated
public static final int UNAVAILABLE = 1;

/**
 * Ordinal value for disabled.
 */
@Generated
public static final int DISABLED = 2;

/**
 * Ordinal value for notinrange.
 */
@Generated
public static final int NOTINRANGE = 3;

/**
 * Ordinal value for disconnected.
 */
@Generated
public static final int DISCONNECTED = 4;

/**
 * Ordinal value for disconnecting.
 */
@Generated
public static final int DISCONNECTING = 5;

/**
 * Ordinal value for connecting.
 */
@Generated
public static final int CONNECTING = 6;

/**
 * Ordinal value for connected.
 */
@Generated
public static final int CONNECTED = 7;

/**
 * Singleton value for unknown.
 */
@Generated
public static final BWifiNetworkStateEnum unknown = new BWifiNetworkStateEnum(UNKNOWN);

/**
 * Singleton value for unavailable.
 */
@Generated
public static final BWifiNetworkStateEnum unavailable = new BWifiNetworkStateEnum(UNAVAILABLE);

/**
 * Singleton value for disabled.
 */
@Generated
public static final BWifiNetworkStateEnum disabled = new BWifiNetworkStateEnum(DISABLED);

/**
 * Singleton value for notinrange.
 */
@Generated
public static final BWifiNetworkStateEnum notinrange = new BWifiNetworkStateEnum(NOTINRANGE);

/**
 * Singleton value for disconnected.
 */
@Generated
public static final BWifiNetworkStateEnum disconnected = new BWifiNetworkStateEnum(DISCONNECTED);

/**
 * Singleton value for disconnecting.
 */
@Generated
public static final BWifiNetworkStateEnum disconnecting = new BWifiNetworkStateEnum(DISCONNECTING);

/**
 * Singleton value for connecting.
 */
@Generated
public static final BWifiNetworkStateEnum connecting = new BWifiNetworkStateEnum(CONNECTING);

/**
 * Singleton value for connected.
 */
@Generated
public static final BWifiNetworkStateEnum connected = new BWifiNetworkStateEnum(CONNECTED);

/**
 * Factory method with ordinal.
 */
@Generated
public static BWifiNetworkStateEnum make(int ordinal)
{
  return (BWifiNetworkStateEnum)unknown.getRange().get(ordinal, false);
}

/**
 * Factory method with tag.
 */
@Generated
public static BWifiNetworkStateEnum make(String tag)
{
  return (BWifiNetworkStateEnum)unknown.getRange().get(tag);
}

/**
 * Private constructor.
 */
@Generated
private BWifiNetworkStateEnum(int ordinal)
{
  super(ordinal);
}

/**
 * Default value is the unknown singleton.
 */
@Generated
public static final BWifiNetworkStateEnum DEFAULT = unknown;

/**
 * Get the dynamic type.
 */
@Generated
public Type getType() { return TYPE; }

@Generated
public static final Type TYPE = Sys.loadType(BWifiNetworkStateEnum.class);
/*</editor-fold>*/
/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
