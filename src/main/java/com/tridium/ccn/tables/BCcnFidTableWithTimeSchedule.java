package com.tridium.ccn.tables;

import com.tridium.ccn.components.BCcnTimeScheduleList;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A CCN FID table with a time schedule; saving a schedule list changes the periods this table holds.
 */
@NiagaraType
@NiagaraProperty(name = "timeScheduleList", type = "BCcnTimeScheduleList", defaultValue = "BCcnTimeScheduleList.make(7)")
@NiagaraAction(name = "saveTimeSchedule", parameterType = "BCcnTimeScheduleList", defaultValue = "new BCcnTimeScheduleList()")
public class BCcnFidTableWithTimeSchedule
  extends BCcnFidTable
{
  @Generated
  public static final Property timeScheduleList = newProperty(0, BCcnTimeScheduleList.make(7), null);
  @Generated
  public BCcnTimeScheduleList getTimeScheduleList() { return (BCcnTimeScheduleList)get(timeScheduleList); }
  @Generated
  public void setTimeScheduleList(BCcnTimeScheduleList v) { set(timeScheduleList, v, null); }

  @Generated
  public static final Action saveTimeSchedule = newAction(0, new BCcnTimeScheduleList(), null);
  @Generated
  public void saveTimeSchedule(BCcnTimeScheduleList v) { invoke(saveTimeSchedule, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnFidTableWithTimeSchedule.class);

  public void doSaveTimeSchedule(BCcnTimeScheduleList list)
  {
    setTimeScheduleList(new BCcnTimeScheduleList(list.getTimeScheduleList()));
  }
}
