// Stand-in for the host's widget toolkit: a drop-down that shows one value.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BDropDown
  extends BWidget
{
  public static final Topic valueModified = newTopic(0, null);
  public static final Topic actionPerformed = newTopic(0, null);

  /** Whether the list drops down: a read-only editor's does not. */
  public boolean isDropDownEnabled() { return dropDownEnabled; }
  public void setDropDownEnabled(boolean b) { dropDownEnabled = b; }
  private boolean dropDownEnabled = true;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDropDown.class);
}
