package com.tridium.ccn.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The controllers to add to the station, each a copy of its discovery entry.
 */
@NiagaraType
public class BCcnControllerList
  extends BComponent
{
  public BCcnControllerList() {}

  public BCcnControllerList(BCcnControllerEntry[] entries)
  {
    for (BCcnControllerEntry e : entries)
      add(null, e.newCopy());
  }

  public BCcnControllerEntry[] getControllerList() { return getChildren(BCcnControllerEntry.class); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnControllerList.class);
}
