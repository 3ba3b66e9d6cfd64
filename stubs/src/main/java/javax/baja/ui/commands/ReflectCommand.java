// Stand-in for the host's ui toolkit: the command that calls a public no-argument method of a target by name.
package javax.baja.ui.commands;

import javax.baja.gx.BImage;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public class ReflectCommand
  extends Command
{
  public ReflectCommand(BWidget owner, String label, BImage icon, String methodName)
  {
    super(owner, label, icon);
    this.methodName = methodName;
  }

  /** Call the owner's method of that name. */
  public CommandArtifact doInvoke() throws Exception
  {
    Object r = getOwner().getClass().getMethod(methodName).invoke(getOwner());
    return r instanceof CommandArtifact ? (CommandArtifact)r : null;
  }

  private final String methodName;
}
