// Stand-in for the host's widget toolkit: a line between groups of menu items or widgets.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSeparator
  extends BWidget
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSeparator.class);
}
