package com.tridium.ccn.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The kind of a CCN controller, by the device type code it reports: 1 a controller, 2 a bridge.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "Unknown", ordinal = 0), @Range(value = "NonBridge", ordinal = 1), @Range(value = "Bridge", ordinal = 2)}
)
public final class BCcnDeviceTypeEnum
  extends BFrozenEnum
{
  @Generated
  public static final int UNKNOWN = 0;
  @Generated
  public static final int NON_BRIDGE = 1;
  @Generated
  public static final int BRIDGE = 2;

  @Generated
  public static final BCcnDeviceTypeEnum Unknown = new BCcnDeviceTypeEnum(UNKNOWN);
  @Generated
  public static final BCcnDeviceTypeEnum NonBridge = new BCcnDeviceTypeEnum(NON_BRIDGE);
  @Generated
  public static final BCcnDeviceTypeEnum Bridge = new BCcnDeviceTypeEnum(BRIDGE);

  @Generated
  public static BCcnDeviceTypeEnum make(int ordinal) { return (BCcnDeviceTypeEnum)Unknown.getRange().get(ordinal, false); }

  @Generated
  public static BCcnDeviceTypeEnum make(String tag) { return (BCcnDeviceTypeEnum)Unknown.getRange().get(tag); }

  @Generated
  private BCcnDeviceTypeEnum(int ordinal) { super(ordinal); }

  @Generated
  public static final BCcnDeviceTypeEnum DEFAULT = Unknown;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BCcnDeviceTypeEnum.class);
}
