package com.tridium.nSnmp.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The SMI base type of an SNMP variable, by the ASN.1 tag it is sent with.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "integer", ordinal = 2), @Range(value = "octetString", ordinal = 4),
           @Range(value = "objectIdentifier", ordinal = 6), @Range(value = "ipAddress", ordinal = 64),
           @Range(value = "counter", ordinal = 65), @Range(value = "gauge", ordinal = 66),
           @Range(value = "timeTicks", ordinal = 67), @Range(value = "opaque", ordinal = 68),
           @Range(value = "counter64", ordinal = 70)}
)
public final class BSnmpVariableTypeEnum
  extends BFrozenEnum
{
  @Generated
  public static final int INTEGER = 2;
  @Generated
  public static final int OCTET_STRING = 4;
  @Generated
  public static final int OBJECT_IDENTIFIER = 6;
  @Generated
  public static final int IP_ADDRESS = 64;
  @Generated
  public static final int COUNTER = 65;
  @Generated
  public static final int GAUGE = 66;
  @Generated
  public static final int TIME_TICKS = 67;
  @Generated
  public static final int OPAQUE = 68;
  @Generated
  public static final int COUNTER64 = 70;

  @Generated
  public static final BSnmpVariableTypeEnum integer = new BSnmpVariableTypeEnum(INTEGER);
  @Generated
  public static final BSnmpVariableTypeEnum octetString = new BSnmpVariableTypeEnum(OCTET_STRING);
  @Generated
  public static final BSnmpVariableTypeEnum objectIdentifier = new BSnmpVariableTypeEnum(OBJECT_IDENTIFIER);
  @Generated
  public static final BSnmpVariableTypeEnum ipAddress = new BSnmpVariableTypeEnum(IP_ADDRESS);
  @Generated
  public static final BSnmpVariableTypeEnum counter = new BSnmpVariableTypeEnum(COUNTER);
  @Generated
  public static final BSnmpVariableTypeEnum gauge = new BSnmpVariableTypeEnum(GAUGE);
  @Generated
  public static final BSnmpVariableTypeEnum timeTicks = new BSnmpVariableTypeEnum(TIME_TICKS);
  @Generated
  public static final BSnmpVariableTypeEnum opaque = new BSnmpVariableTypeEnum(OPAQUE);
  @Generated
  public static final BSnmpVariableTypeEnum counter64 = new BSnmpVariableTypeEnum(COUNTER64);

  @Generated
  public static BSnmpVariableTypeEnum make(int ordinal) { return (BSnmpVariableTypeEnum)integer.getRange().get(ordinal, false); }

  @Generated
  public static BSnmpVariableTypeEnum make(String tag) { return (BSnmpVariableTypeEnum)integer.getRange().get(tag); }

  @Generated
  private BSnmpVariableTypeEnum(int ordinal) { super(ordinal); }

  @Generated
  public static final BSnmpVariableTypeEnum DEFAULT = integer;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpVariableTypeEnum.class);
}
