package com.tridium.nSnmp.table;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What an element of a table sequence is: a column of the table's entry.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "column", ordinal = 0)}
)
public final class BSnmpTableElementTypeEnum
  extends BFrozenEnum
{
  @Generated
  public static final int COLUMN = 0;

  @Generated
  public static final BSnmpTableElementTypeEnum column = new BSnmpTableElementTypeEnum(COLUMN);

  @Generated
  public static BSnmpTableElementTypeEnum make(int ordinal) { return (BSnmpTableElementTypeEnum)column.getRange().get(ordinal, false); }

  @Generated
  public static BSnmpTableElementTypeEnum make(String tag) { return (BSnmpTableElementTypeEnum)column.getRange().get(tag); }

  @Generated
  private BSnmpTableElementTypeEnum(int ordinal) { super(ordinal); }

  @Generated
  public static final BSnmpTableElementTypeEnum DEFAULT = column;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpTableElementTypeEnum.class);
}
