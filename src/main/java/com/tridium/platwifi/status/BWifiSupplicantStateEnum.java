package com.tridium.platwifi.status;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enumeration for the wifi supplicant state machine
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range( "unknown"),
    @Range( "notrunning"),
    @Range( "disconnected"),
    @Range( "idle"),
    @Range( "scanning"),
    @Range( "associating"),
    @Range( "associated"),
    @Range( "fourwayhandshake"),
    @Range( "grouphandshake"),
    @Range( "completed"),
  }
)
public final class BWifiSupplicantStateEnum extends BFrozenEnum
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
 * Ordinal value for notrunning.
 */
@Generated
public static final int NOTRUNNING = 1;

/**
 * Ordinal value for disconnected.
 */
@Generated
public static final int DISCONNECTED = 2;

/**
 * Ordinal value for idle.
 */
@Generated
public static final int IDLE = 3;

/**
 * Ordinal value for scanning.
 */
@Generated
public static final int SCANNING = 4;

/**
 * Ordinal value for associating.
 */
@Generated
public static final int ASSOCIATING = 5;

/**
 * Ordinal value for associated.
 */
@Generated
public static final int ASSOCIATED = 6;

/**
 * Ordinal value for fourwayhandshake.
 */
@Generated
public static final int FOURWAYHANDSHAKE = 7;

/**
 * Ordinal value for grouphandshake.
 */
@Generated
public static final int GROUPHANDSHAKE = 8;

/**
 * Ordinal value for completed.
 */
@Generated
public static final int COMPLETED = 9;

/**
 * Singleton value for unknown.
 */
@Generated
public static final BWifiSupplicantStateEnum unknown = new BWifiSupplicantStateEnum(UNKNOWN);

/**
 * Singleton value for notrunning.
 */
@Generated
public static final BWifiSupplicantStateEnum notrunning = new BWifiSupplicantStateEnum(NOTRUNNING);

/**
 * Singleton value for disconnected.
 */
@Generated
public static final BWifiSupplicantStateEnum disconnected = new BWifiSupplicantStateEnum(DISCONNECTED);

/**
 * Singleton value for idle.
 */
@Generated
public static final BWifiSupplicantStateEnum idle = new BWifiSupplicantStateEnum(IDLE);

/**
 * Singleton value for scanning.
 */
@Generated
public static final BWifiSupplicantStateEnum scanning = new BWifiSupplicantStateEnum(SCANNING);

/**
 * Singleton value for associating.
 */
@Generated
public static final BWifiSupplicantStateEnum associating = new BWifiSupplicantStateEnum(ASSOCIATING);

/**
 * Singleton value for associated.
 */
@Generated
public static final BWifiSupplicantStateEnum associated = new BWifiSupplicantStateEnum(ASSOCIATED);

/**
 * Singleton value for fourwayhandshake.
 */
@Generated
public static final BWifiSupplicantStateEnum fourwayhandshake = new BWifiSupplicantStateEnum(FOURWAYHANDSHAKE);

/**
 * Singleton value for grouphandshake.
 */
@Generated
public static final BWifiSupplicantStateEnum grouphandshake = new BWifiSupplicantStateEnum(GROUPHANDSHAKE);

/**
 * Singleton value for completed.
 */
@Generated
public static final BWifiSupplicantStateEnum completed = new BWifiSupplicantStateEnum(COMPLETED);

/**
 * Factory method with ordinal.
 */
@Generated
public static BWifiSupplicantStateEnum make(int ordinal)
{
  return (BWifiSupplicantStateEnum)unknown.getRange().get(ordinal, false);
}

/**
 * Factory method with tag.
 */
@Generated
public static BWifiSupplicantStateEnum make(String tag)
{
  return (BWifiSupplicantStateEnum)unknown.getRange().get(tag);
}

/**
 * Private constructor.
 */
@Generated
private BWifiSupplicantStateEnum(int ordinal)
{
  super(ordinal);
}

/**
 * Default value is the unknown singleton.
 */
@Generated
public static final BWifiSupplicantStateEnum DEFAULT = unknown;

/**
 * Get the dynamic type.
 */
@Generated
public Type getType() { return TYPE; }

@Generated
public static final Type TYPE = Sys.loadType(BWifiSupplicantStateEnum.class);
/*</editor-fold>*/
/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
