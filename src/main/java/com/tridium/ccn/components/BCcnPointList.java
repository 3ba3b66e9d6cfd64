package com.tridium.ccn.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The points to add to the station, each a copy of its discovery entry.
 */
@NiagaraType
public class BCcnPointList
  extends BComponent
{
  public BCcnPointList() {}

  public BCcnPointList(BCcnPointEntry[] entries)
  {
    for (BCcnPointEntry e : entries)
      add(null, e.newCopy());
  }

  public BCcnPointEntry[] getPointList() { return getChildren(BCcnPointEntry.class); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPointList.class);
}
