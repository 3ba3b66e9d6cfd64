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
    BMenu m = new BMenu("Actions");
    m.setEnabled(c.getActionsArray().length > 0);
    for (javax.baja.sys.Action a : c.getActionsArray())
      m.add(a.getName(), new javax.baja.ui.Command(owner, a.getName())
      {
        public javax.baja.ui.CommandArtifact doInvoke() { c.invoke(a, null); return null; }
      });
    return m;
  }

  /** The views of the object (the workbench views registered on its type), one item each. */
  public static BMenu makeViewsMenu(BWidget owner, javax.baja.sys.BObject target, javax.baja.naming.BOrd ord)
  {
    BMenu m = new BMenu("Views");
    javax.baja.agent.AgentList agents = javax.baja.agent.AgentList.on(target.getType());
    for (int i = 0; i < agents.size(); i++)
    {
      javax.baja.sys.Type t = agents.get(i).getAgentType();
      if (t.is(javax.baja.workbench.view.BWbView.TYPE))
        m.add(null, new javax.baja.ui.Command(owner, t.getTypeName())
        {
          public javax.baja.ui.CommandArtifact doInvoke() { return null; }
        });
    }
    return m;
  }

  private NavMenuUtil() {}
}
