// Stand-in for the host framework's driver tuning policy: when proxy points write and go stale.
package javax.baja.driver.point;

import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTuningPolicy
  extends BComponent
{
  public static final Property minWriteTime = newProperty(0, BRelTime.DEFAULT, null);
  public static final Property maxWriteTime = newProperty(0, BRelTime.DEFAULT, null);
  public static final Property writeOnStart = newProperty(0, true, null);
  public static final Property writeOnUp = newProperty(0, true, null);
  public static final Property writeOnEnabled = newProperty(0, true, null);
  public static final Property staleTime = newProperty(0, BRelTime.DEFAULT, null);

  public BRelTime getMinWriteTime() { return (BRelTime)get(minWriteTime); }
  public BRelTime getMaxWriteTime() { return (BRelTime)get(maxWriteTime); }
  public boolean getWriteOnStart() { return getBoolean(writeOnStart); }
  public void setWriteOnStart(boolean v) { setBoolean(writeOnStart, v, null); }
  public boolean getWriteOnUp() { return getBoolean(writeOnUp); }
  public boolean getWriteOnEnabled() { return getBoolean(writeOnEnabled); }
  public void setWriteOnEnabled(boolean v) { setBoolean(writeOnEnabled, v, null); }
  public BRelTime getStaleTime() { return (BRelTime)get(staleTime); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTuningPolicy.class);
}
