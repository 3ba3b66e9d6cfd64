package com.tridium.mbus.mspec;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An element that reads bits: the byte and bit masks applied to its bytes,
 * and whether the masked bits are or-ed together.
 */
@NiagaraType
@NiagaraProperty(name = "byteMask", type = "int", defaultValue = "255")
@NiagaraProperty(name = "bitMask", type = "int", defaultValue = "1")
@NiagaraProperty(name = "orFlag", type = "boolean", defaultValue = "false")
public class BManuSpecDefElementBit
  extends BManuSpecDefElement
{
  @Generated
  public static final Property byteMask = newProperty(0, 255, null);
  @Generated
  public int getByteMask() { return getInt(byteMask); }
  @Generated
  public void setByteMask(int v) { setInt(byteMask, v, null); }

  @Generated
  public static final Property bitMask = newProperty(0, 1, null);
  @Generated
  public int getBitMask() { return getInt(bitMask); }
  @Generated
  public void setBitMask(int v) { setInt(bitMask, v, null); }

  @Generated
  public static final Property orFlag = newProperty(0, false, null);
  @Generated
  public boolean getOrFlag() { return getBoolean(orFlag); }
  @Generated
  public void setOrFlag(boolean v) { setBoolean(orFlag, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BManuSpecDefElementBit.class);
}
