package com.tridium.nSnmp.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The SNMP versions the driver speaks: v1, v2c, and v3 (with USM).
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "v1", ordinal = 0), @Range(value = "v2c", ordinal = 1), @Range(value = "v3", ordinal = 2)}
)
public final class BSnmpVersions
  extends BFrozenEnum
{
  @Generated
  public static final int V1 = 0;
  @Generated
  public static final int V2C = 1;
  @Generated
  public static final int V3 = 2;

  @Generated
  public static final BSnmpVersions v1 = new BSnmpVersions(V1);
  @Generated
  public static final BSnmpVersions v2c = new BSnmpVersions(V2C);
  @Generated
  public static final BSnmpVersions v3 = new BSnmpVersions(V3);

  @Generated
  public static BSnmpVersions make(int ordinal) { return (BSnmpVersions)v1.getRange().get(ordinal, false); }

  @Generated
  public static BSnmpVersions make(String tag) { return (BSnmpVersions)v1.getRange().get(tag); }

  @Generated
  private BSnmpVersions(int ordinal) { super(ordinal); }

  @Generated
  public static final BSnmpVersions DEFAULT = v1;

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpVersions.class);
}
