package com.tridium.nrio.components;

import com.tridium.nrio.enums.BNrioIoTypeEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An entry of an input/output module's point template (di, sdi and ro points): the kind of
 * I/O channel and its channel number, starting at 1 within that kind.
 */
@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(name = "ioType", type = "BNrioIoTypeEnum", defaultValue = "BNrioIoTypeEnum.universalInput", flags = 1),
    @NiagaraProperty(name = "instance", type = "int", defaultValue = "0", flags = 1)
  }
)
public class BNrioIOPointEntry
  extends BStruct
{
  /* <editor-fold defaultstate="collapsed" desc="Generated"> */
  @Generated
  public static final Property ioType = newProperty(1, BNrioIoTypeEnum.universalInput, null);

  @Generated
  public BNrioIoTypeEnum getIoType() { return (BNrioIoTypeEnum)get(ioType); }

  @Generated
  public void setIoType(BNrioIoTypeEnum v) { set(ioType, v, null); }

  @Generated
  public static final Property instance = newProperty(1, 0, null);

  @Generated
  public int getInstance() { return getInt(instance); }

  @Generated
  public void setInstance(int v) { setInt(instance, v, null); }

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrioIOPointEntry.class);
  /* </editor-fold> */

  public BNrioIOPointEntry() {}

  public BNrioIOPointEntry(BNrioIoTypeEnum type, int instance)
  {
    setIoType(type);
    setInstance(instance);
  }

  public String toString(javax.baja.sys.Context cx)
  {
    return getIoType().getTag() + getInstance();
  }
}
