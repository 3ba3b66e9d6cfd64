// Stand-in for the host framework's control point: an out value with status, its facets and its proxy extension.
package javax.baja.control;

import javax.baja.sys.Flags;
import javax.baja.sys.Context;
import javax.baja.sys.Action;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.control.ext.BNullProxyExt;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BControlPoint
  extends BComponent
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  public static final Property proxyExt = newProperty(0, new BNullProxyExt(), null);
  public BAbstractProxyExt getProxyExt() { return (BAbstractProxyExt)get(proxyExt); }
  public void setProxyExt(BAbstractProxyExt v) { set(proxyExt, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  /** Work out the point's out value again. */
  public static final Action execute = newAction(Flags.HIDDEN, null);
  public void execute() { invoke(execute, null, null); }

  public void doExecute() { doExecute(null); }

  public void doExecute(Context cx)
  {
    BStatusValue out = (BStatusValue)getStatusValue().newCopy();
    onExecute(out, cx);
    set("out", out);
  }

  /** Compute out: a point that calculates its value overrides this. */
  public void onExecute(BStatusValue out, Context cx) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BControlPoint.class);

  /** The point's out value with its status. */
  public BStatusValue getStatusValue() { return (BStatusValue)get("out"); }

  public BStatusValue getOutStatusValue() { return getStatusValue(); }

  /** The slot of the point's out value. */
  public Property getOutProperty() { return getProperty("out"); }

  public boolean isWritablePoint() { return false; }

  /** A writable point's input at the level: its fallback at the fallback level, else its "inN" slot (added, null, where first asked for). */
  public Property getInProperty(javax.baja.control.enums.BPriorityLevel level)
  {
    if (level.getOrdinal() == 17) return getProperty("fallback");
    Property p = getProperty("in" + level.getOrdinal());
    if (p != null) return p;
    // Unlike the framework's writable points, which carry in1 to in16 as fixed slots, this stub
    // adds an inN slot, copied from out with null status, only when it is first asked for.
    BStatusValue in = (BStatusValue)getStatusValue().newCopy();
    in.setStatus(javax.baja.status.BStatus.nullStatus);
    return add("in" + level.getOrdinal(), in);
  }

  public BStatusValue getInStatusValue(javax.baja.control.enums.BPriorityLevel level) { return (BStatusValue)get(getInProperty(level)); }

  /** The first level whose input is not null, else the fallback. */
  public javax.baja.control.enums.BPriorityLevel getActiveLevel()
  {
    for (int i = 1; i <= 16; i++)
    {
      Property p = getProperty("in" + i);
      if (p != null && !((BStatusValue)get(p)).getStatus().isNull()) return javax.baja.control.enums.BPriorityLevel.make(i);
    }
    return javax.baja.control.enums.BPriorityLevel.fallback;
  }

  /** A writable point's input changed: out takes the active level's value. */
  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (isRunning() && isWritablePoint() && p.getName().matches("in\\d+"))
      command(getInStatusValue(getActiveLevel()).getValueValue());
  }

  /** The point's extensions. */
  public BPointExtension[] getExtensions() { return getChildren(BPointExtension.class); }

  /** An extension's need of subscription changed: every point here is kept subscribed, nothing to do. */
  public void checkExtensionsRequireSubscription() {}

  /** A writable point's commanded value: out takes it and the proxy extension writes it. */
  protected void command(BValue value)
  {
    BStatusValue out = (BStatusValue)getStatusValue().newCopy();
    out.setValueValue(value);
    set("out", out);
    getProxyExt().writeValueChanged(getStatusValue());
  }
}
