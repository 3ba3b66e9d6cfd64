package com.tridium.mbus.mspec;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An element of a manufacturer-specific data definition: the bytes at an
 * offset, of a length, in the manufacturer-specific data.
 */
@NiagaraType
@NiagaraProperty(name = "offset", type = "int", defaultValue = "0")
@NiagaraProperty(name = "length", type = "int", defaultValue = "1")
public class BManuSpecDefElement
  extends BComponent
{
  @Generated
  public static final Property offset = newProperty(0, 0, null);
  @Generated
  public int getOffset() { return getInt(offset); }
  @Generated
  public void setOffset(int v) { setInt(offset, v, null); }

  @Generated
  public static final Property length = newProperty(0, 1, null);
  @Generated
  public int getLength() { return getInt(length); }
  @Generated
  public void setLength(int v) { setInt(length, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BManuSpecDefElement.class);
}
