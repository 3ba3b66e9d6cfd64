package com.tridium.nSnmp.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What a MIB entry defines: an object (any other OID value), a v1 trap (TRAP-TYPE) or a v2
 * notification (NOTIFICATION-TYPE).
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "object", ordinal = 0), @Range(value = "trap", ordinal = 1), @Range(value = "notification", ordinal = 2)}
)
public final class BSnmpMibEntryTypeEnum
  extends BFrozenEnum
{
  @Generated
  public static final int OBJECT = 0;
  @Generated
  public static final int TRAP = 1;
  @Generated
  public static final int NOTIFICATION = 2;

  @Generated
  public static final BSnmpMibEntryTypeEnum object = new BSnmpMibEntryTypeEnum(OBJECT);
  @Generated
  public static final BSnmpMibEntryTypeEnum trap = new BSnmpMibEntryTypeEnum(TRAP);
  @Generated
  public static final BSnmpMibEntryTypeEnum notification = new BSnmpMibEntryTypeEnum(NOTIFICATION);

  @Generated
  public static BSnmpMibEntryTypeEnum make(int ordinal) { return (BSnmpMibEntryTypeEnum)object.getRange().get(ordinal, false); }

  @Generated
  public static BSnmpMibEntryTypeEnum make(String tag) { return (BSnmpMibEntryTypeEnum)object.getRange().get(tag); }

  @Generated
  private BSnmpMibEntryTypeEnum(int ordinal) { super(ordinal); }

  @Generated
  public static final BSnmpMibEntryTypeEnum DEFAULT = object;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpMibEntryTypeEnum.class);
}
