// Stand-in for the host framework's alarm record: source, state, ack state and alarm data facets.
package javax.baja.alarm;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAlarmRecord
  extends BStruct
{
  public static final Property timestamp = newProperty(0, BAbsTime.DEFAULT, null);
  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }

  public static final Property source = newProperty(0, BOrd.NULL, null);
  public BOrd getSource() { return (BOrd)get(source); }
  public void setSource(BOrd v) { set(source, v, null); }

  /** "offnormal" or "normal". */
  public static final Property sourceState = newProperty(0, "offnormal", null);
  /**
   * The state is a plain string here, which AlarmSupport writes as "offnormal", "normal", "fault"
   * or "alert". The host's alarm record holds a BSourceState in this property instead.
   */
  public String getSourceState() { return getString(sourceState); }
  public void setSourceState(String v) { setString(sourceState, v, null); }

  public static final Property alarmClass = newProperty(0, "", null);
  public String getAlarmClass() { return getString(alarmClass); }
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }

  public static final Property acked = newProperty(0, false, null);
  public boolean isAcknowledged() { return getBoolean(acked); }
  public void setAcked(boolean v) { setBoolean(acked, v, null); }

  public static final Property alarmData = newProperty(0, BFacets.NULL, null);
  public BFacets getAlarmData() { return (BFacets)get(alarmData); }
  public void setAlarmData(BFacets v) { set(alarmData, v, null); }

  public BObject getAlarmFacet(String name) { return (BObject)getAlarmData().get(name); }

  public void addAlarmFacet(String name, javax.baja.data.BIDataValue value) { setAlarmData(BFacets.make(getAlarmData(), name, value)); }

  /** The source as a list of ords: the first is kept (one ord a source here). */
  public void setSource(javax.baja.naming.BOrdList v) { setSource(v.isNull() ? BOrd.NULL : v.get(0)); }

  public BAlarmRecord() { set(timestamp, BAbsTime.now(), null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmRecord.class);
}
