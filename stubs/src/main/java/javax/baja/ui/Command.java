// Stand-in for the host's widget toolkit: a user command (button, menu item) that a widget owns.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.util.Lexicon;

public class Command
{
  public Command(BWidget owner, String label) { this.owner = owner; this.label = label; }

  public Command(BWidget owner, String label, BImage icon) { this(owner, label); this.icon = icon; }

  /** With a keyboard accelerator (none here) and a description. */
  public Command(BWidget owner, String label, BImage icon, Object accelerator, String description) { this(owner, label, icon); }

  /** Label and icon read from the lexicon: KEY.label and KEY.icon. */
  public Command(BWidget owner, Lexicon lex, String key)
  {
    this(owner, lexText(lex, key + ".label", key));
    String i = lex == null ? null : lex.get(key + ".icon");
    if (i != null) this.icon = BImage.make(i);
    this.id = key;
  }

  public Command(BWidget owner, javax.baja.ui.util.UiLexicon lex, String key) { this(owner, lex.getLexicon(), key); }
  public Command(BWidget owner) { this(owner, (String)null); }

  /** Label and icon read from the module's lexicon. */
  public Command(BWidget owner, javax.baja.sys.BModule module, String key) { this(owner, Lexicon.make(module), key); }

  private static String lexText(Lexicon lex, String key, String def)
  {
    String s = lex == null ? null : lex.get(key);
    return s == null ? def : s;
  }

  public BWidget getOwner() { return owner; }
  public BWidgetShell getShell() { return owner == null ? null : owner.getShell(); }
  public String getId() { return id == null ? getClass().getSimpleName() : id; }
  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; }
  public BImage getIcon() { return icon; }
  public void setIcon(BImage icon) { this.icon = icon; }
  public String getDescription() { return description; }
  public void setDescription(String d) { this.description = d; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  /** Runs the command where it is enabled; a failure is reported to the user (here: the error stream), not thrown. */
  public CommandArtifact invoke()
  {
    if (!enabled) return null;
    try { return doInvoke(); }
    catch (Exception e) { System.err.println("ERROR: " + getId() + ": " + e); return null; }
  }

  /** What the command does: nothing, unless the command says. */
  public CommandArtifact doInvoke() throws Exception { return null; }

  public String toString() { return label == null ? getId() : label; }

  private final BWidget owner;
  private String id;
  private String label;
  private BImage icon;
  private String description;
  private boolean enabled = true;
}
