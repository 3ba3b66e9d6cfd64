// Stand-in for the host framework's ping monitor settings of a network: whether and how often its devices are pinged.
package javax.baja.driver.ping;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPingMonitor
  extends BComponent
{
  public static final Property pingEnabled = newProperty(0, true, null);
  public boolean getPingEnabled() { return getBoolean(pingEnabled); }
  public void setPingEnabled(boolean v) { setBoolean(pingEnabled, v, null); }

  public static final Property pingFrequency = newProperty(0, BRelTime.makeMinutes(5), null);
  public BRelTime getPingFrequency() { return (BRelTime)get(pingFrequency); }
  public void setPingFrequency(BRelTime v) { set(pingFrequency, v, null); }

  public static final Property alarmOnFailure = newProperty(0, true, null);
  public boolean getAlarmOnFailure() { return getBoolean(alarmOnFailure); }
  public void setAlarmOnFailure(boolean v) { setBoolean(alarmOnFailure, v, null); }
  public static final Property startupAlarmDelay = newProperty(0, BRelTime.makeMinutes(5), null);
  public BRelTime getStartupAlarmDelay() { return (BRelTime)get(startupAlarmDelay); }
  public void setStartupAlarmDelay(BRelTime v) { set(startupAlarmDelay, v, null); }

  /** A pingable of this monitor's network failed its ping. */
  public void pingFail(BIPingable dev) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPingMonitor.class);
}
