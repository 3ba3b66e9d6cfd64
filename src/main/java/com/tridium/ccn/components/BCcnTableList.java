package com.tridium.ccn.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The tables to add to the station, each a copy of its discovery entry; the places of entries
 * already in the station are left empty (null) by the managers and skipped.
 */
@NiagaraType
public class BCcnTableList
  extends BComponent
{
  public BCcnTableList() {}

  public BCcnTableList(BCcnTableEntry[] entries)
  {
    for (BCcnTableEntry e : entries)
      if (e != null) add(null, e.newCopy());
  }

  public BCcnTableEntry[] getTableList() { return getChildren(BCcnTableEntry.class); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnTableList.class);
}
