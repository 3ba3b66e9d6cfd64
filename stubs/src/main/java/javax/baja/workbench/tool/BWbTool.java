// Stand-in for the host's workbench: a tool of the workbench's tools menu, invoked on the shell.
package javax.baja.workbench.tool;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.BWbShell;

public abstract class BWbTool
  extends BWbNavNodeTool
{
  public CommandArtifact invoke(BWbShell shell) throws Exception { return null; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbTool.class);
}
