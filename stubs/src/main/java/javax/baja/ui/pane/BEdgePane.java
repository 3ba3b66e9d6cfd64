// Stand-in for the host's widget toolkit: a pane with top, bottom, left, right and center children.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BEdgePane
  extends BPane
{
  public BEdgePane() {}
  public BEdgePane(BWidget top, BWidget center, BWidget bottom) { setTop(top); setCenter(center); setBottom(bottom); }
  public BEdgePane(BWidget top, BWidget right, BWidget bottom, BWidget left, BWidget center) { setTop(top); setRight(right); setBottom(bottom); setLeft(left); setCenter(center); }

  public BWidget getTop() { return (BWidget)get("top"); }
  public BWidget getBottom() { return (BWidget)get("bottom"); }
  public BWidget getLeft() { return (BWidget)get("left"); }
  public BWidget getRight() { return (BWidget)get("right"); }
  public BWidget getCenter() { return (BWidget)get("center"); }
  public void setTop(BWidget w) { put("top", w); }
  public void setBottom(BWidget w) { put("bottom", w); }
  public void setLeft(BWidget w) { put("left", w); }
  public void setRight(BWidget w) { put("right", w); }
  public void setCenter(BWidget w) { put("center", w); }

  private void put(String name, BWidget w) { if (get(name) != null) remove(name); if (w != null) add(name, w); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEdgePane.class);
}
