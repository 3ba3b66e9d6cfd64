package com.tridium.mbus.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * M-Bus communication speeds; each ordinal is the baud value.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "baud300", ordinal = 300), @Range(value = "baud600", ordinal = 600), @Range(value = "baud1200", ordinal = 1200), @Range(value = "baud2400", ordinal = 2400), @Range(value = "baud4800", ordinal = 4800), @Range(value = "baud9600", ordinal = 9600), @Range(value = "baud19200", ordinal = 19200), @Range(value = "baud38400", ordinal = 38400)},
  defaultValue = "baud2400"
)
public final class BMbusBaudRate
  extends BFrozenEnum
{
  @Generated
  public static final int BAUD300 = 300;
  @Generated
  public static final int BAUD600 = 600;
  @Generated
  public static final int BAUD1200 = 1200;
  @Generated
  public static final int BAUD2400 = 2400;
  @Generated
  public static final int BAUD4800 = 4800;
  @Generated
  public static final int BAUD9600 = 9600;
  @Generated
  public static final int BAUD19200 = 19200;
  @Generated
  public static final int BAUD38400 = 38400;

  @Generated
  public static final BMbusBaudRate baud300 = new BMbusBaudRate(BAUD300);
  @Generated
  public static final BMbusBaudRate baud600 = new BMbusBaudRate(BAUD600);
  @Generated
  public static final BMbusBaudRate baud1200 = new BMbusBaudRate(BAUD1200);
  @Generated
  public static final BMbusBaudRate baud2400 = new BMbusBaudRate(BAUD2400);
  @Generated
  public static final BMbusBaudRate baud4800 = new BMbusBaudRate(BAUD4800);
  @Generated
  public static final BMbusBaudRate baud9600 = new BMbusBaudRate(BAUD9600);
  @Generated
  public static final BMbusBaudRate baud19200 = new BMbusBaudRate(BAUD19200);
  @Generated
  public static final BMbusBaudRate baud38400 = new BMbusBaudRate(BAUD38400);

  @Generated
  public static BMbusBaudRate make(int ordinal) { return (BMbusBaudRate)baud2400.getRange().get(ordinal, false); }

  @Generated
  public static BMbusBaudRate make(String tag) { return (BMbusBaudRate)baud2400.getRange().get(tag); }

  @Generated
  private BMbusBaudRate(int ordinal) { super(ordinal); }

  @Generated
  public static final BMbusBaudRate DEFAULT = baud2400;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BMbusBaudRate.class);
}
