package com.tridium.ace.sys;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceApp is the app of an ACE device, the root of its components; a device keeps it in its
 * slot "App".
 */
@NiagaraType
public class BAceApp
  extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceApp.class);
}
