// Stand-in for the host's widget toolkit: a command with an on/off state.
package javax.baja.ui;

import javax.baja.util.Lexicon;

public class ToggleCommand
  extends Command
{
  public ToggleCommand(BWidget owner, String label) { super(owner, label); }

  public ToggleCommand(BWidget owner, Lexicon lex, String key) { super(owner, lex, key); }

  public boolean isSelected() { return selected; }

  public void setSelected(boolean selected) { this.selected = selected; }

  /** Flips the state; in a group, selects this command of the group. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public CommandArtifact doInvoke() throws Exception { if (group != null) ((ToggleCommandGroup)group).setSelected(this); else selected = !selected; return null; }

  public ToggleCommandGroup<?> getGroup() { return group; }

  void setGroup(ToggleCommandGroup<?> group) { this.group = group; }

  private ToggleCommandGroup<?> group;

  private boolean selected;
}
