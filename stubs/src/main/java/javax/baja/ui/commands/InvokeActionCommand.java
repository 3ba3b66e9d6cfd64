// Stand-in for the host's ui toolkit: the command that invokes a component's action.
package javax.baja.ui.commands;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class InvokeActionCommand
  extends Command
{
  public InvokeActionCommand(BWidget owner, BComponent target, Action action)
  {
    super(owner, target.getDisplayName(action, null));
    this.target = target;
    this.action = action;
  }

  /** Invoke the action with its default argument. */
  public CommandArtifact doInvoke() throws Exception
  {
    target.invoke(action, target.getActionParameterDefault(action), null);
    return null;
  }

  private final BComponent target;
  private final Action action;
}
