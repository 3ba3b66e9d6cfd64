package com.tridium.nSnmp.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What the local agent's MIB is made with: its file (and module) name and the SNMP version whose
 * MIB language it is written in.
 */
@NiagaraType
@NiagaraProperty(name = "fileName", type = "String", defaultValue = "")
@NiagaraProperty(name = "version", type = "BSnmpVersions", defaultValue = "BSnmpVersions.v1")
public class BCreateMibParameters
  extends BStruct
{
  @Generated
  public static final Property fileName = newProperty(0, "", null);
  @Generated
  public String getFileName() { return getString(fileName); }
  @Generated
  public void setFileName(String v) { setString(fileName, v, null); }

  @Generated
  public static final Property version = newProperty(0, BSnmpVersions.v1, null);
  @Generated
  public BSnmpVersions getVersion() { return (BSnmpVersions)get(version); }
  @Generated
  public void setVersion(BSnmpVersions v) { set(version, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCreateMibParameters.class);
}
