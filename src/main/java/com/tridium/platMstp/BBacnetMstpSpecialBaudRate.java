package com.tridium.platMstp;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.serial.BBaudRate;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Port settings that are no line speed: setting one switches the coprocessor's USB port between
 * its normal (echoing) mode and the no-echo enhanced MS/TP mode.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("cdcNormal"), @Range("cdcEmstp")},
  defaultValue = "cdcNormal"
)
public final class BBacnetMstpSpecialBaudRate extends BBaudRate
{
  // Ordinals 0 and 1 are also baud9600 and baud19200 in BBacnetMstpBaudRate. Only the enum's type
  // tells them apart.
  public static final BBacnetMstpSpecialBaudRate cdcNormal = new BBacnetMstpSpecialBaudRate(0);
  public static final BBacnetMstpSpecialBaudRate cdcEmstp = new BBacnetMstpSpecialBaudRate(1);

  public static BBacnetMstpSpecialBaudRate make(int ordinal)
  {
    return (BBacnetMstpSpecialBaudRate)cdcNormal.getRange().get(ordinal, false);
  }

  private BBacnetMstpSpecialBaudRate(int ordinal)
  {
    super(ordinal);
  }

  public static final BBacnetMstpSpecialBaudRate DEFAULT = cdcNormal;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BBacnetMstpSpecialBaudRate.class);
}
