// Stand-in for the host's workbench: the command that opens a component's composite (exposed slots) editor.
package javax.baja.workbench.commands;

import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class ComponentCompositeCommand
  extends Command
{
  public ComponentCompositeCommand(BWidget owner, BComponent target) { super(owner, "Composite"); this.target = target; }

  public BComponent getTarget() { return target; }

  /** The editor needs a user; nothing here. */
  public CommandArtifact doInvoke() { return null; }

  private final BComponent target;
}
