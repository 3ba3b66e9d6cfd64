// Stand-in for the host framework's gateway to virtual components.
package javax.baja.virtual;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVirtualGateway
  extends BComponent
  implements javax.baja.category.BICategorizable
{
  /** The gateway's categories: none set, so none applied. */
  public javax.baja.category.BCategoryMask getCategoryMask() { return javax.baja.category.BCategoryMask.NULL; }
  public javax.baja.category.BCategoryMask getAppliedCategoryMask() { return getCategoryMask(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualGateway.class);
}
