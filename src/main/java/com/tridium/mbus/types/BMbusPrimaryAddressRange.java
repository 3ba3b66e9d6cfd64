package com.tridium.mbus.types;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A range of M-Bus primary addresses, start to end.
 */
@NiagaraType
@NiagaraProperty(name = "start", type = "int", defaultValue = "0")
@NiagaraProperty(name = "end", type = "int", defaultValue = "250")
public class BMbusPrimaryAddressRange
  extends BStruct
{
  @Generated
  public static final Property start = newProperty(0, 0, null);
  @Generated
  public int getStart() { return getInt(start); }
  @Generated
  public void setStart(int v) { setInt(start, v, null); }

  @Generated
  public static final Property end = newProperty(0, 250, null);
  @Generated
  public int getEnd() { return getInt(end); }
  @Generated
  public void setEnd(int v) { setInt(end, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMbusPrimaryAddressRange.class);
}
