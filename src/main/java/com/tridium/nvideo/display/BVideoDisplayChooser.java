package com.tridium.nvideo.display;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperty(
  name = "videoDisplayOrd",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)

@NiagaraProperty(
  name = "videoSystemOrd",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)

public class BVideoDisplayChooser
  extends BStruct
{
////////////////////////////////////////////////////////////////
// Property videoDisplayOrd
////////////////////////////////////////////////////////////////

  @Generated
  public static final  Property videoDisplayOrd = newProperty(0, BOrd.NULL, null);

  @Generated
  public  BOrd getVideoDisplayOrd() { return (BOrd)get(videoDisplayOrd); }

  @Generated
  public  void setVideoDisplayOrd(BOrd v) { set(videoDisplayOrd, v, null); }

////////////////////////////////////////////////////////////////
// Property videoSystemOrd
////////////////////////////////////////////////////////////////

  @Generated
  public static final  Property videoSystemOrd = newProperty(0, BOrd.NULL, null);

  @Generated
  public  BOrd getVideoSystemOrd() { return (BOrd)get(videoSystemOrd); }

  @Generated
  public  void setVideoSystemOrd(BOrd v) { set(videoSystemOrd, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public  Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoDisplayChooser.class);
}
