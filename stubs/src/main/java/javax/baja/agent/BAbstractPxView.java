// Stand-in for the host framework's base of a component's Px view.
package javax.baja.agent;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractPxView
  extends BComponent
{
  /** The kind of client the view's page is made for. */
  public static final javax.baja.sys.Property media = newProperty(0, javax.baja.util.BTypeSpec.NULL, null);
  public javax.baja.util.BTypeSpec getMedia() { return (javax.baja.util.BTypeSpec)get(media); }

  /** The id the view is offered under: its name on the component it views. */
  public String getAgentId() { return getName(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractPxView.class);
}
