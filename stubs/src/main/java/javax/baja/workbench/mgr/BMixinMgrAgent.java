// Stand-in for the host's workbench manager framework: an agent on a mixin type that adds its columns to the manager of the rows the mixin is on.
package javax.baja.workbench.mgr;

import javax.baja.sys.BObject;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BMixinMgrAgent
  extends BObject
{
  /** The columns the agent adds. */
  public abstract MgrColumn[] getColumns();

  /** Adds the mixin's parts whose values the columns show to the manager's subscription; none by default. */
  public void addDescendentsToManagerSubscription(javax.baja.sys.BIMixIn mixin, java.util.List<javax.baja.sys.BComponent> subscriptionList) {}

  static
  {
    // opened on a row (a device), it shows the row's value in each of its columns
    Launcher.registerViewer(BMixinMgrAgent.class, (view, row) -> {
      StringBuilder sb = new StringBuilder();
      for (MgrColumn col : ((BMixinMgrAgent)view).getColumns())
        sb.append(sb.length() == 0 ? "" : "\n").append(col.getDisplayName()).append(": ").append(col.toDisplayString(row, col.get(row), null));
      return sb.toString();
    });
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMixinMgrAgent.class);
}
