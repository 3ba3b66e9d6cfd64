// Stand-in for the host's widget toolkit: a widget's binding (a child of the widget) to the object an ord names.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBinding
  extends BComponent
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);

  public BOrd getOrd() { return (BOrd)get(ord); }
  public void setOrd(BOrd v) { set(ord, v); }

  public BWidget getWidget() { return getParent() instanceof BWidget ? (BWidget)getParent() : null; }

  public boolean isBound() { return target != null; }

  public OrdTarget getTarget() { if (target == null) throw new UnboundException(String.valueOf(getOrd())); return target; }

  public BObject get() { return getTarget().get(); }

  /** Keep what the ord names. */
  public void bind(OrdTarget target) { this.target = target; targetChanged(); }

  /** Resolve the ord against the station and keep what it names. */
  public void bind() { bind(getOrd().resolve()); }

  public void unbind() { target = null; }

  public void targetChanged() {}

  /** A topic of the widget fired: true where the binding handled it. */
  public boolean firedOnWidget(javax.baja.sys.Topic topic, javax.baja.sys.BValue event, javax.baja.sys.Context cx) { return false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBinding.class);

  private OrdTarget target;
}
