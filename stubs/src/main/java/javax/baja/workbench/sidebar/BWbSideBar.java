// Stand-in for the host's workbench: a side bar pane of the workbench shell.
package javax.baja.workbench.sidebar;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbPlugin;

public abstract class BWbSideBar
  extends BWbPlugin
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbSideBar.class);
}
