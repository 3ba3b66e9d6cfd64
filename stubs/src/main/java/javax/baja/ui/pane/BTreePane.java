// Stand-in for the host's widget toolkit: a scroll pane around a tree.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BTreePane
  extends BScrollPane
{
  public BTreePane() {}
  public BTreePane(BWidget tree) { super(tree); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTreePane.class);
}
