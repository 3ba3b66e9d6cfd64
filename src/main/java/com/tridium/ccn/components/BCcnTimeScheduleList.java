package com.tridium.ccn.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The periods of a CCN table's time schedule, each a copy of the entry it was made from.
 * A FID table holds 7 periods, a data table 8.
 */
@NiagaraType
public class BCcnTimeScheduleList
  extends BComponent
{
  public BCcnTimeScheduleList() {}

  public BCcnTimeScheduleList(BCcnTimeScheduleEntry[] entries)
  {
    for (int i = 0; i < entries.length; i++)
      add("period" + (i + 1), new BCcnTimeScheduleEntry(entries[i]));
  }

  /** A schedule of n empty periods, numbered from 1. */
  public static BCcnTimeScheduleList make(int n)
  {
    BCcnTimeScheduleList list = new BCcnTimeScheduleList();
    for (int i = 1; i <= n; i++)
    {
      BCcnTimeScheduleEntry e = new BCcnTimeScheduleEntry();
      e.setPeriodNo(String.valueOf(i));
      list.add("period" + i, e);
    }
    return list;
  }

  public BCcnTimeScheduleEntry[] getTimeScheduleList() { return getChildren(BCcnTimeScheduleEntry.class); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnTimeScheduleList.class);
}
