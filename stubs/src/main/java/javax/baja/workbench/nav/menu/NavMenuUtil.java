// Stand-in for the host's workbench: the popup menus of a component in the nav tree.
package javax.baja.workbench.nav.menu;

import javax.baja.sys.BComponent;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;

public final class NavMenuUtil
{
  /** The component's actions as a menu: disabled where it has none. */
  public static BMenu makeActionsMenu(BWidget owner, BComponent c)
  {
    BMenu m = new BMenu();
    m.setEnabled(c.getActionsArray().length > 0);
    return m;
  }

  private NavMenuUtil() {}
}
