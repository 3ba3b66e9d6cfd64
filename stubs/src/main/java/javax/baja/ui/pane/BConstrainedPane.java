// Stand-in for the host's widget toolkit: a pane that bounds the size of one child.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BConstrainedPane
  extends BBorderPane
{
  public BConstrainedPane() {}
  public BConstrainedPane(BWidget content) { super(content); }

  /**
   * Size limits are ignored in this stub, unlike the toolkit's pane.
   */
  public void setMinWidth(double w) {}
  public void setMinHeight(double h) {}
  public void setMaxWidth(double w) {}
  public void setMaxHeight(double h) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConstrainedPane.class);

  public void setFixedSize(double width, double height) { setPreferredSize(width, height); }
}
