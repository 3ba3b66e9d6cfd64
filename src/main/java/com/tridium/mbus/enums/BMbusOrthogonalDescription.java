package com.tridium.mbus.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The orthogonal (VIFE) qualifier of an M-Bus data record's value; none when the record has none.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "none", ordinal = 0)},
  defaultValue = "none"
)
public final class BMbusOrthogonalDescription
  extends BFrozenEnum
{
  @Generated
  public static final int NONE = 0;

  @Generated
  public static final BMbusOrthogonalDescription none = new BMbusOrthogonalDescription(NONE);

  @Generated
  public static BMbusOrthogonalDescription make(int ordinal) { return (BMbusOrthogonalDescription)none.getRange().get(ordinal, false); }

  @Generated
  public static BMbusOrthogonalDescription make(String tag) { return (BMbusOrthogonalDescription)none.getRange().get(tag); }

  @Generated
  private BMbusOrthogonalDescription(int ordinal) { super(ordinal); }

  @Generated
  public static final BMbusOrthogonalDescription DEFAULT = none;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BMbusOrthogonalDescription.class);
}
