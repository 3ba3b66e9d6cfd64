// Stand-in for the host's widget toolkit: a check box.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCheckBox
  extends BToggleButton
{
  public BCheckBox() {}
  public BCheckBox(String text) { super(text); }
  public BCheckBox(String text, boolean selected) { super(text); setSelected(selected); }
  public void setHalign(javax.baja.ui.enums.BHalign a) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckBox.class);
}
