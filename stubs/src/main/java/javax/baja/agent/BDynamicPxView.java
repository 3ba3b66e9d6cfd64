// Stand-in for the host framework's Px view whose page is generated for its target rather than read from a file.
package javax.baja.agent;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDynamicPxView
  extends BAbstractPxView
{
  /** What identifies the page generated for the target: the same id, the same page. */
  public abstract String getUniqueId(OrdTarget target);

  /** The page for the object, as Px XML. */
  public abstract String generateXml(BObject object, OrdTarget target) throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicPxView.class);
}
