// Stand-in for the host framework's alarm source settings (alarm class and texts) of an alarm source.
package javax.baja.alarm;

import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAlarmSourceInfo
  extends BStruct
{
  public static final Property alarmClass = newProperty(0, "defaultAlarmClass", null);
  public String getAlarmClass() { return getString(alarmClass); }
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }

  public static final Property alarmIcon = newProperty(0, javax.baja.naming.BOrd.NULL, null);
  public javax.baja.naming.BOrd getAlarmIcon() { return (javax.baja.naming.BOrd)get(alarmIcon); }
  public void setAlarmIcon(javax.baja.naming.BOrd v) { set(alarmIcon, v, null); }

  public static final Property sourceName = newProperty(0, javax.baja.util.BFormat.DEFAULT, null);
  public javax.baja.util.BFormat getSourceName() { return (javax.baja.util.BFormat)get(sourceName); }
  public void setSourceName(javax.baja.util.BFormat v) { set(sourceName, v, null); }

  public static final Property toOffnormalText = newProperty(0, javax.baja.util.BFormat.DEFAULT, null);
  public javax.baja.util.BFormat getToOffnormalText() { return (javax.baja.util.BFormat)get(toOffnormalText); }
  public void setToOffnormalText(javax.baja.util.BFormat v) { set(toOffnormalText, v, null); }

  public static final Property toNormalText = newProperty(0, javax.baja.util.BFormat.DEFAULT, null);
  public javax.baja.util.BFormat getToNormalText() { return (javax.baja.util.BFormat)get(toNormalText); }
  public void setToNormalText(javax.baja.util.BFormat v) { set(toNormalText, v, null); }

  public static final Property toFaultText = newProperty(0, javax.baja.util.BFormat.DEFAULT, null);
  public javax.baja.util.BFormat getToFaultText() { return (javax.baja.util.BFormat)get(toFaultText); }
  public void setToFaultText(javax.baja.util.BFormat v) { set(toFaultText, v, null); }

  /** The alarm data of a record in the given state: the alarm class and the state's name. */
  public BFacets makeAlarmData(BSourceState state)
  {
    return BFacets.make(BFacets.make("alarmClass", getAlarmClass()), BFacets.make("sourceState", state.getTag()));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmSourceInfo.class);
}
