// Stand-in for the host framework's interface of components that may only sit under given parents, once.
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.IllegalChildException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIRestrictedComponent
  extends BInterface
{
  void checkParentForRestrictedComponent(BComponent parent, Context cx);

  /** Services sit under the station's services folder (or the station itself). */
  static void checkParentForRestrictedComponent(BComponent parent, BComponent child)
  {
    if (parent.getParentComponent() != null && !"Services".equals(parent.getName()))
      throw new IllegalChildException(child.getType() + " must be under the station's services");
    checkForDuplicates(parent, child, true);
  }

  /** The component sits under the station's service container. */
  static void checkParentIsServiceContainer(BComponent parent, BComponent child)
  {
    if (!(parent instanceof BServiceContainer))
      throw new IllegalChildException(child.getType() + " must be under the station's services");
  }

  static void checkContextForSuperUser(BComponent comp, Context cx)
  {
    if (cx != null && cx.getUser() != null && !cx.getUser().getPermissionsFor(comp).isSuperUser())
      throw new SecurityException("Super user required for " + comp.getType());
  }

  /** Refuses a second component of the child's type under the parent (or anywhere in the station). */
  static void checkForDuplicates(BComponent parent, BComponent child, boolean stationWide)
  {
    // Ignores stationWide and searches only the parent's children; the host framework searches the
    // whole station when it is set.
    for (BComponent c : parent.getChildComponents())
      if (c != child && c.getType() == child.getType())
        throw new IllegalChildException("Only one " + child.getType() + " is allowed");
  }

  Type TYPE = Sys.loadType(BIRestrictedComponent.class);
}
