package com.tridium.mbus.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The function field of an M-Bus data record (DIF bits 4-5, EN 13757-3): instantaneous, maximum, minimum or value during error state.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "instantaneous", ordinal = 0), @Range(value = "maximum", ordinal = 1), @Range(value = "minimum", ordinal = 2), @Range(value = "errorState", ordinal = 3)},
  defaultValue = "instantaneous"
)
public final class BMbusFunction
  extends BFrozenEnum
{
  @Generated
  public static final int INSTANTANEOUS = 0;
  @Generated
  public static final int MAXIMUM = 1;
  @Generated
  public static final int MINIMUM = 2;
  @Generated
  public static final int ERROR_STATE = 3;

  @Generated
  public static final BMbusFunction instantaneous = new BMbusFunction(INSTANTANEOUS);
  @Generated
  public static final BMbusFunction maximum = new BMbusFunction(MAXIMUM);
  @Generated
  public static final BMbusFunction minimum = new BMbusFunction(MINIMUM);
  @Generated
  public static final BMbusFunction errorState = new BMbusFunction(ERROR_STATE);

  @Generated
  public static BMbusFunction make(int ordinal) { return (BMbusFunction)instantaneous.getRange().get(ordinal, false); }

  @Generated
  public static BMbusFunction make(String tag) { return (BMbusFunction)instantaneous.getRange().get(tag); }

  @Generated
  private BMbusFunction(int ordinal) { super(ordinal); }

  @Generated
  public static final BMbusFunction DEFAULT = instantaneous;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BMbusFunction.class);
}
