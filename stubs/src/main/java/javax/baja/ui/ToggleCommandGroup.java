// Stand-in for the host's widget toolkit: toggle commands of which one at most is selected.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

public class ToggleCommandGroup<T extends ToggleCommand>
{
  public void add(T cmd) { cmds.add(cmd); cmd.setGroup(this); }

  /** Select the command and deselect the others. */
  public void setSelected(T cmd) { for (T c : cmds) c.setSelected(c == cmd); }

  public T getSelected() { for (T c : cmds) if (c.isSelected()) return c; return null; }

  private final List<T> cmds = new ArrayList<>();
}
