// Stand-in for the host's workbench: a pane popped up for a while to notify the user; here its text goes to the console.
package javax.baja.workbench.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BEdgePane;

public class BNotifyPane
  extends BEdgePane
{
  public void open(int millis) { System.out.println("notify: " + BWidget.dump(this)); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNotifyPane.class);
}
