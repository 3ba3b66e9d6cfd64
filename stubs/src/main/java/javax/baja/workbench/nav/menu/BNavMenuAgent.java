// Stand-in for the host's workbench: an agent that makes the popup menu of an object in the nav tree.
package javax.baja.workbench.nav.menu;

import javax.baja.agent.BIAgent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;

public abstract class BNavMenuAgent
  extends BSingleton
  implements BIAgent
{
  public final BMenu makeMenu(BWidget owner, BObject target, Context cx) { return doMakeMenu(owner, target, cx); }

  protected abstract BMenu doMakeMenu(BWidget owner, BObject target, Context cx);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNavMenuAgent.class);

  static
  {
    // the nav tree's right-click: the agent makes the menu of the object, which shows its items
    Launcher.registerViewer(BNavMenuAgent.class, (agent, c) -> BWidget.dump(((BNavMenuAgent)agent).makeMenu(new BWidget(), c, null)));
  }
}
