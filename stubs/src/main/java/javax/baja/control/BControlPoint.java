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
