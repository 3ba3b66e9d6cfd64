package com.tridium.ccn.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An alarm of a CCN controller's alarm history: the summary text learned and the alarm text its
 * row in the station keeps.
 */
@NiagaraType
@NiagaraProperty(name = "alarmTextSummary", type = "String", defaultValue = "\"\"")
@NiagaraProperty(name = "alarm", type = "String", defaultValue = "\"\"")
public class BCcnAlarmHistoryEntry
  extends BComponent
{
  @Generated
  public static final Property alarmTextSummary = newProperty(0, "", null);
  @Generated
  public String getAlarmTextSummary() { return getString(alarmTextSummary); }
  @Generated
  public void setAlarmTextSummary(String v) { setString(alarmTextSummary, v, null); }

  @Generated
  public static final Property alarm = newProperty(0, "", null);
  @Generated
  public String getAlarm() { return getString(alarm); }
  @Generated
  public void setAlarm(String v) { setString(alarm, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnAlarmHistoryEntry.class);
}
