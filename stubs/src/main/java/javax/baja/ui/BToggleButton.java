// Stand-in for the host's widget toolkit: a button that stays pressed (selected) until pressed again.
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BToggleButton
  extends BAbstractButton
{
  public static final Property selected = newProperty(0, false, null);

  public BToggleButton() {}
  public BToggleButton(String text) { super(text); }
  public BToggleButton(ToggleCommand cmd) { super(cmd); }
  public BToggleButton(Command cmd) { super(cmd); }
  public BToggleButton(String text, boolean selected) { super(text); setSelected(selected); }
  /**
   * The image is ignored in this stub, whereas the toolkit's button shows it as its icon.
   */
  public BToggleButton(javax.baja.gx.BImage image, String text) { super(text); }
  public BToggleButton(javax.baja.gx.BImage image, String text, boolean selected) { this(text, selected); }
  public BToggleButton(ToggleCommand cmd, boolean useLabel, boolean useIcon) { super(cmd); if (!useLabel) setText(""); }

  public boolean getSelected() { return getBoolean(selected); }
  public boolean isSelected() { return getSelected(); }
  public void setSelected(boolean v) { setBoolean(selected, v); }

  /** A press flips the selection, then runs the command. */
  public void doInvokeAction(CommandEvent event)
  {
    if (!isEnabled()) return;
    setSelected(!getSelected());
    super.doInvokeAction(event);
  }

  public String getShownText() { return getText() + (getSelected() ? " [x]" : " [ ]"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BToggleButton.class);
}
