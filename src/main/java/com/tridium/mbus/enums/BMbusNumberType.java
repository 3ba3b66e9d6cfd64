package com.tridium.mbus.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * How an M-Bus data record is shown in the station: the kind of control point a learned record becomes.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "numericIp", ordinal = 0), @Range(value = "booleanIp", ordinal = 1), @Range(value = "enumIp", ordinal = 2), @Range(value = "dateIp", ordinal = 3), @Range(value = "stringIp", ordinal = 4)},
  defaultValue = "numericIp"
)
public final class BMbusNumberType
  extends BFrozenEnum
{
  @Generated
  public static final int NUMERIC_IP = 0;
  @Generated
  public static final int BOOLEAN_IP = 1;
  @Generated
  public static final int ENUM_IP = 2;
  @Generated
  public static final int DATE_IP = 3;
  @Generated
  public static final int STRING_IP = 4;

  @Generated
  public static final BMbusNumberType numericIp = new BMbusNumberType(NUMERIC_IP);
  @Generated
  public static final BMbusNumberType booleanIp = new BMbusNumberType(BOOLEAN_IP);
  @Generated
  public static final BMbusNumberType enumIp = new BMbusNumberType(ENUM_IP);
  @Generated
  public static final BMbusNumberType dateIp = new BMbusNumberType(DATE_IP);
  @Generated
  public static final BMbusNumberType stringIp = new BMbusNumberType(STRING_IP);

  @Generated
  public static BMbusNumberType make(int ordinal) { return (BMbusNumberType)numericIp.getRange().get(ordinal, false); }

  @Generated
  public static BMbusNumberType make(String tag) { return (BMbusNumberType)numericIp.getRange().get(tag); }

  @Generated
  private BMbusNumberType(int ordinal) { super(ordinal); }

  @Generated
  public static final BMbusNumberType DEFAULT = numericIp;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BMbusNumberType.class);
}
