// Stand-in for the host framework's alarm settings of a platform service: makes its alarm records.
package com.tridium.platform.alarm;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

public class BPlatformAlarmSupport
  extends BStruct
{
  public static final Property sourceName = newProperty(0, BFormat.make("%parent.name%"), null);
  public static final Property toFaultText = newProperty(0, BFormat.make(""), null);
  public static final Property toNormalText = newProperty(0, BFormat.make(""), null);
  public static final Property metaData = newProperty(0, BFacets.NULL, null);

  public BFormat getSourceName() { return (BFormat)get(sourceName); }
  public void setSourceName(BFormat v) { set(sourceName, v, null); }
  public BFormat getToFaultText() { return (BFormat)get(toFaultText); }
  public void setToFaultText(BFormat v) { set(toFaultText, v, null); }
  public BFormat getToNormalText() { return (BFormat)get(toNormalText); }
  public void setToNormalText(BFormat v) { set(toNormalText, v, null); }
  public BFacets getMetaData() { return (BFacets)get(metaData); }
  public void setMetaData(BFacets v) { set(metaData, v, null); }

  public BPlatformServiceAlarmRecord makeNewFaultAlarm() { return make(false, getToFaultText()); }

  public BPlatformServiceAlarmRecord makeToNormal() { return make(true, getToNormalText()); }

  private BPlatformServiceAlarmRecord make(boolean normal, BFormat text)
  {
    BPlatformServiceAlarmRecord r = new BPlatformServiceAlarmRecord();
    r.setTimestamp(BAbsTime.now());
    r.setToNormal(normal);
    r.setSourceName(getSourceName().format(this, null));
    r.setAlarmText(text.format(this, null));
    r.setMetaData(getMetaData());
    return r;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlatformAlarmSupport.class);
}
