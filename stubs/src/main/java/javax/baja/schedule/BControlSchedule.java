// Stand-in for the host framework's control schedule: a schedule whose output a control point follows; executing it sets its out to the output now.
package javax.baja.schedule;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BControlSchedule
  extends BCompositeSchedule
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  public static final Property defaultOutput = newProperty(0, new BStatusBoolean(false), null);
  public BStatusValue getDefaultOutput() { return (BStatusValue)get(defaultOutput); }
  public void setDefaultOutput(BStatusValue v) { set(defaultOutput, v, null); }

  public static final Property out = newProperty(0, new BStatusBoolean(false), null);
  public BStatusValue getOut() { return (BStatusValue)get(out); }

  public static final Property lastModified = newProperty(0, BAbsTime.NULL, null);
  public BAbsTime getLastModified() { return (BAbsTime)get(lastModified); }
  public void setLastModified(BAbsTime v) { set(lastModified, v, null); }

  /** The schedule's output at the time. */
  public abstract BStatusValue getOutput(BAbsTime at);

  /** Sets out to the output now. */
  public void execute() { set(out, getOutput(BAbsTime.now()).newCopy(), null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BControlSchedule.class);
}
