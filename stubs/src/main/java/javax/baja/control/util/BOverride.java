// Stand-in for the host framework's override argument: how long a point is overridden, up to a maximum.
package javax.baja.control.util;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOverride
  extends BStruct
{
  public static final Property duration = newProperty(0, BRelTime.make(0), null);
  public static final Property maxOverrideDuration = newProperty(0, BRelTime.make(0), null);

  public BRelTime getDuration() { return (BRelTime)get(duration); }
  public void setDuration(BRelTime v) { set(duration, v, null); }
  public BRelTime getMaxOverrideDuration() { return (BRelTime)get(maxOverrideDuration); }
  public void setMaxOverrideDuration(BRelTime v) { set(maxOverrideDuration, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOverride.class);
}
