// Stand-in for the host's widget toolkit: a pane with a label (a tab's title) and one child.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

public class BLabelPane
  extends BPane
{
  public BLabelPane() {}
  public BLabelPane(String label, BWidget content) { setLabel(new BLabel(label)); setContent(content); }

  public BLabel getLabel() { return (BLabel)get("label"); }
  public void setLabel(BLabel l) { if (get("label") != null) remove("label"); if (l != null) add("label", l); }
  public BWidget getContent() { return (BWidget)get("content"); }
  public void setContent(BWidget w) { if (get("content") != null) remove("content"); if (w != null) add("content", w); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLabelPane.class);
}
