package com.tridium.ccn.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One period of a CCN time schedule: the days it runs on (and holidays), its from and to times
 * (hh:mm) and its period number.
 */
@NiagaraType
@NiagaraProperty(name = "mon", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "tues", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "wed", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "thur", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "fri", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "sat", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "sun", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "holiday", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "from", type = "String", defaultValue = "\"00:00\"")
@NiagaraProperty(name = "to", type = "String", defaultValue = "\"00:00\"")
@NiagaraProperty(name = "periodNo", type = "String", defaultValue = "\"\"")
public class BCcnTimeScheduleEntry
  extends BComponent
{
  public BCcnTimeScheduleEntry() {}

  public BCcnTimeScheduleEntry(BCcnTimeScheduleEntry from)
  {
    copyFrom(from);
  }

  public BCcnTimeScheduleEntry(boolean mon, boolean tues, boolean wed, boolean thur, boolean fri,
    boolean sat, boolean sun, boolean holiday, String from, String to, String periodNo)
  {
    setMon(mon);
    setTues(tues);
    setWed(wed);
    setThur(thur);
    setFri(fri);
    setSat(sat);
    setSun(sun);
    setHoliday(holiday);
    setFrom(from);
    setTo(to);
    setPeriodNo(periodNo);
  }

  @Generated
  public static final Property mon = newProperty(0, false, null);
  @Generated
  public boolean getMon() { return getBoolean(mon); }
  @Generated
  public void setMon(boolean v) { setBoolean(mon, v, null); }

  @Generated
  public static final Property tues = newProperty(0, false, null);
  @Generated
  public boolean getTues() { return getBoolean(tues); }
  @Generated
  public void setTues(boolean v) { setBoolean(tues, v, null); }

  @Generated
  public static final Property wed = newProperty(0, false, null);
  @Generated
  public boolean getWed() { return getBoolean(wed); }
  @Generated
  public void setWed(boolean v) { setBoolean(wed, v, null); }

  @Generated
  public static final Property thur = newProperty(0, false, null);
  @Generated
  public boolean getThur() { return getBoolean(thur); }
  @Generated
  public void setThur(boolean v) { setBoolean(thur, v, null); }

  @Generated
  public static final Property fri = newProperty(0, false, null);
  @Generated
  public boolean getFri() { return getBoolean(fri); }
  @Generated
  public void setFri(boolean v) { setBoolean(fri, v, null); }

  @Generated
  public static final Property sat = newProperty(0, false, null);
  @Generated
  public boolean getSat() { return getBoolean(sat); }
  @Generated
  public void setSat(boolean v) { setBoolean(sat, v, null); }

  @Generated
  public static final Property sun = newProperty(0, false, null);
  @Generated
  public boolean getSun() { return getBoolean(sun); }
  @Generated
  public void setSun(boolean v) { setBoolean(sun, v, null); }

  @Generated
  public static final Property holiday = newProperty(0, false, null);
  @Generated
  public boolean getHoliday() { return getBoolean(holiday); }
  @Generated
  public void setHoliday(boolean v) { setBoolean(holiday, v, null); }

  @Generated
  public static final Property from = newProperty(0, "00:00", null);
  @Generated
  public String getFrom() { return getString(from); }
  @Generated
  public void setFrom(String v) { setString(from, v, null); }

  @Generated
  public static final Property to = newProperty(0, "00:00", null);
  @Generated
  public String getTo() { return getString(to); }
  @Generated
  public void setTo(String v) { setString(to, v, null); }

  @Generated
  public static final Property periodNo = newProperty(0, "", null);
  @Generated
  public String getPeriodNo() { return getString(periodNo); }
  @Generated
  public void setPeriodNo(String v) { setString(periodNo, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnTimeScheduleEntry.class);
}
