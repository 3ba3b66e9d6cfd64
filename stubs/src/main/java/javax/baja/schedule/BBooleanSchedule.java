// Stand-in for the host framework's boolean schedule: a schedule whose output is on or off; it keeps when it was last modified.
package javax.baja.schedule;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanSchedule
  extends BAbstractSchedule
{
  public static final Property lastModified = newProperty(0, BAbsTime.NULL, null);
  public BAbsTime getLastModified() { return (BAbsTime)get(lastModified); }
  public void setLastModified(BAbsTime v) { set(lastModified, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanSchedule.class);
}
