// Stand-in for the host framework's composite schedule: in effect where any of its child schedules is.
package javax.baja.schedule;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCompositeSchedule
  extends BAbstractSchedule
{
  public BAbstractSchedule[] getSchedules() { return getChildren(BAbstractSchedule.class); }

  public boolean isEffective(BAbsTime at)
  {
    for (BAbstractSchedule s : getSchedules()) if (s.isEffective(at)) return true;
    return false;
  }

  public BAbsTime nextChange(BAbsTime after)
  {
    BAbsTime first = null;
    for (BAbstractSchedule s : getSchedules())
    {
      BAbsTime t = s.nextChange(after);
      if (t != null && (first == null || t.isBefore(first))) first = t;
    }
    return first;
  }

  /** Takes the other's child schedules in place of its own, and copies of its other properties. */
  public void copyFrom(BComplex from)
  {
    for (BAbstractSchedule s : getSchedules()) remove(s);
    super.copyFrom(from);
    for (Property p : from.getPropertiesArray())
      if (getProperty(p.getName()) == null && from.get(p) instanceof BAbstractSchedule) add(p.getName(), from.get(p).newCopy());
  }

  public String toString(Context cx)
  {
    StringBuilder s = new StringBuilder();
    for (BAbstractSchedule k : getSchedules()) s.append(s.length() == 0 ? "" : ", ").append(k.toString(cx));
    return s.toString();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCompositeSchedule.class);
}
