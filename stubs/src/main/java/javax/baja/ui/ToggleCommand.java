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

  /** Flips the state. */
  public CommandArtifact doInvoke() throws Exception { selected = !selected; return null; }

  private boolean selected;
}
