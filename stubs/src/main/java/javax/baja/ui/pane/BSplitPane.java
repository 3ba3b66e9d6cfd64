// Stand-in for the host's widget toolkit: a pane split in two, one widget on each side.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;

public class BSplitPane
  extends BPane
{
  public BSplitPane() {}
  /**
   * Unlike the host's pane, this overload ignores both arguments, so the split stays horizontal at
   * 50.
   */
  public BSplitPane(BOrientation orientation, float dividerPercent) {}
  public BSplitPane(BOrientation orientation, double dividerPercent) { this.orientation = orientation; this.dividerPosition = dividerPercent; }
  public BSplitPane(BWidget w1, BWidget w2) { setWidget1(w1); setWidget2(w2); }

  public void setOrientation(BOrientation orientation) { this.orientation = orientation; }
  public BOrientation getOrientation() { return orientation; }
  private BOrientation orientation = BOrientation.horizontal;

  /** Where the divider is, in percent of the pane's width (horizontal) or height (vertical). */
  public void setDividerPosition(double percent) { dividerPosition = percent; }
  public double getDividerPosition() { return dividerPosition; }
  private double dividerPosition = 50;

  /** The divider's thickness in pixels. */
  public double getDividerWidth() { return 4; }

  public BWidget getWidget1() { return (BWidget)get("widget1"); }

  public void setWidget1(BWidget w) { if (get("widget1") != null) remove("widget1"); add("widget1", w); }
  public void setWidget2(BWidget w) { if (get("widget2") != null) remove("widget2"); add("widget2", w); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSplitPane.class);
}
