package com.tridium.ccn.tables;

import com.tridium.ccn.point.BCcnPointFolder;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A group of the tables of a CCN device, of one table type: the tables added from a table
 * discovery go into the group named by their type text.
 */
@NiagaraType
public class BCcnTableGroup
  extends BCcnPointFolder
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnTableGroup.class);
}
