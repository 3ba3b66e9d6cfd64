package com.tridium.aaphp.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The data type byte of a star channel (the second byte of a channel ord). Only the type the
 * callers name, sy, is known.
 */
@NiagaraType
@NiagaraEnum(range = {@Range("sy")})
public final class BAaPhpDataTypesEnum
  extends BFrozenEnum
{
  // This ordinal is sent as the data type byte of a channel ord, so it must not change.
  public static final int SY = 0;

  public static final BAaPhpDataTypesEnum sy = new BAaPhpDataTypesEnum(SY);

  public static BAaPhpDataTypesEnum make(int ordinal)
  {
    // Looks up an ordinal in the range; sy at 0 is the only one defined.
    return (BAaPhpDataTypesEnum)sy.getRange().get(ordinal, false);
  }

  private BAaPhpDataTypesEnum(int ordinal) { super(ordinal); }

  public static final BAaPhpDataTypesEnum DEFAULT = sy;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpDataTypesEnum.class);
}
