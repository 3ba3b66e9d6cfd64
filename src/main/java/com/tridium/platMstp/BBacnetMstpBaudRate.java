/*
 * Defines the six MS/TP line speeds as a Baja enum. Each speed is a singleton constant whose
 * ordinal is its position in the range annotation, and make looks the constant up in that shared
 * range by ordinal or by tag.
 */
package com.tridium.platMstp;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.serial.BBaudRate;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The line speeds of a BACnet MS/TP trunk driven through the enhanced MS/TP coprocessor.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("baud9600"), @Range("baud19200"), @Range("baud38400"), @Range("baud57600"),
           @Range("baud76800"), @Range("baud115200")},
  defaultValue = "baud38400"
)
public final class BBacnetMstpBaudRate extends BBaudRate
{
  // The ordinals follow the order of the range annotation, so make(2) returns baud38400 and
  // make("baud115200") returns the constant with ordinal 5.
  public static final BBacnetMstpBaudRate baud9600 = new BBacnetMstpBaudRate(0);
  public static final BBacnetMstpBaudRate baud19200 = new BBacnetMstpBaudRate(1);
  public static final BBacnetMstpBaudRate baud38400 = new BBacnetMstpBaudRate(2);
  public static final BBacnetMstpBaudRate baud57600 = new BBacnetMstpBaudRate(3);
  public static final BBacnetMstpBaudRate baud76800 = new BBacnetMstpBaudRate(4);
  public static final BBacnetMstpBaudRate baud115200 = new BBacnetMstpBaudRate(5);

  public static BBacnetMstpBaudRate make(int ordinal)
  {
    // Any constant's range serves for the lookup, since all six constants share one range.
    return (BBacnetMstpBaudRate)baud9600.getRange().get(ordinal, false);
  }

  public static BBacnetMstpBaudRate make(String tag)
  {
    return (BBacnetMstpBaudRate)baud9600.getRange().get(tag);
  }

  private BBacnetMstpBaudRate(int ordinal)
  {
    super(ordinal);
  }

  // Points at the same constant as the annotation's defaultValue, so both name baud38400.
  public static final BBacnetMstpBaudRate DEFAULT = baud38400;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BBacnetMstpBaudRate.class);
}
