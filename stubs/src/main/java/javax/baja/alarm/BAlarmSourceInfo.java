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

  /** The alarm data of a record in the given state: the alarm class and the state's name. */
  public BFacets makeAlarmData(BSourceState state)
  {
    return BFacets.make(BFacets.make("alarmClass", getAlarmClass()), BFacets.make("sourceState", state.getTag()));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmSourceInfo.class);
}
