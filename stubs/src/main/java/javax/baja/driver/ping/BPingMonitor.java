// Stand-in for the host framework's ping monitor settings of a network: whether and how often its devices are pinged.
package javax.baja.driver.ping;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPingMonitor
  extends BStruct
{
  public static final Property pingEnabled = newProperty(0, true, null);
  public boolean getPingEnabled() { return getBoolean(pingEnabled); }
  public void setPingEnabled(boolean v) { setBoolean(pingEnabled, v, null); }

  public static final Property pingFrequency = newProperty(0, BRelTime.makeMinutes(5), null);
  public BRelTime getPingFrequency() { return (BRelTime)get(pingFrequency); }
  public void setPingFrequency(BRelTime v) { set(pingFrequency, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPingMonitor.class);
}
