package com.tridium.ccn.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A CCN controller found by a device discovery: its name, bus and element address and its
 * device type code (1 a controller, 2 a bridge, else unknown).
 */
@NiagaraType
@NiagaraProperty(name = "devName", type = "String", defaultValue = "")
@NiagaraProperty(name = "busNo", type = "int", defaultValue = "0")
@NiagaraProperty(name = "elemNo", type = "int", defaultValue = "0")
@NiagaraProperty(name = "devType", type = "int", defaultValue = "0")
public class BCcnControllerEntry
  extends BComponent
{
  @Generated
  public static final Property devName = newProperty(0, "", null);
  @Generated
  public String getDevName() { return getString(devName); }
  @Generated
  public void setDevName(String v) { setString(devName, v, null); }

  @Generated
  public static final Property busNo = newProperty(0, 0, null);
  @Generated
  public int getBusNo() { return getInt(busNo); }
  @Generated
  public void setBusNo(int v) { setInt(busNo, v, null); }

  @Generated
  public static final Property elemNo = newProperty(0, 0, null);
  @Generated
  public int getElemNo() { return getInt(elemNo); }
  @Generated
  public void setElemNo(int v) { setInt(elemNo, v, null); }

  @Generated
  public static final Property devType = newProperty(0, 0, null);
  @Generated
  public int getDevType() { return getInt(devType); }
  @Generated
  public void setDevType(int v) { setInt(devType, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnControllerEntry.class);
}
