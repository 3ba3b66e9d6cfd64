// Stand-in for the host framework's workbench tool shown as a node in the nav tree.
package javax.baja.workbench.tool;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BWbNavNodeTool
  extends BComponent
{
  public static final Type TYPE = Sys.loadType(BWbNavNodeTool.class);
}
