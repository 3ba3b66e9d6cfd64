// Stand-in for the host framework's alarm record of a platform service (to fault or to normal).
package com.tridium.platform.alarm;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPlatformServiceAlarmRecord
  extends BStruct
{
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public static final Property toNormal = newProperty(0, false, null);
  public static final Property sourceName = newProperty(0, "", null);
  public static final Property alarmText = newProperty(0, "", null);
  public static final Property metaData = newProperty(0, BFacets.NULL, null);

  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }
  public boolean getToNormal() { return getBoolean(toNormal); }
  public void setToNormal(boolean v) { setBoolean(toNormal, v, null); }
  public String getSourceName() { return getString(sourceName); }
  public void setSourceName(String v) { setString(sourceName, v, null); }
  public String getAlarmText() { return getString(alarmText); }
  public void setAlarmText(String v) { setString(alarmText, v, null); }
  public BFacets getMetaData() { return (BFacets)get(metaData); }
  public void setMetaData(BFacets v) { set(metaData, v, null); }

  public String toString() { return (getToNormal() ? "toNormal " : "toFault ") + getSourceName() + ": " + getAlarmText(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlatformServiceAlarmRecord.class);
}
