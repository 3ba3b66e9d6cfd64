// Stand-in for the host's workbench: the command that reorders a component's children in a dialog; with no user the order is kept.
package javax.baja.workbench.commands;

import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class ComponentReorderCommand
  extends Command
{
  public ComponentReorderCommand(BWidget owner, BComponent parent) { super(owner, "Reorder"); this.parent = parent; }

  public BComponent getParent() { return parent; }

  /** The dialog would list the children to move: answered as given, the order stays. */
  public CommandArtifact doInvoke() throws Exception { return null; }

  private final BComponent parent;
}
