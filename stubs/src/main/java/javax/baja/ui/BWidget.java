// Stand-in for the host's widget toolkit: a widget keeps its values, bounds and child widgets and draws nothing.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BWidget
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Property visible = newProperty(0, true, null);
  public static final Topic focusEvent = newTopic(0, null);
  public void fireFocusEvent(javax.baja.ui.event.BFocusEvent event) { fire(focusEvent, event, null); }
  public static final Topic keyEvent = newTopic(0, null);
  public static final Topic mouseEvent = newTopic(0, null);
  public void fireKeyEvent(javax.baja.ui.event.BKeyEvent e) { fire(keyEvent, e, null); }
  public void fireMouseEvent(javax.baja.ui.event.BMouseEvent e) { fire(mouseEvent, e, null); }

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v); }
  public boolean isEnabled() { return getEnabled(); }
  public boolean getVisible() { return getBoolean(visible); }
  public void setVisible(boolean v) { setBoolean(visible, v); }
  public boolean isVisible() { return getVisible(); }

  public BWidget getParentWidget() { return getParent() instanceof BWidget ? (BWidget)getParent() : null; }

  /** A point of a descendant widget's coordinates in this widget's. */
  public javax.baja.gx.Point translateFromChild(BWidget child, javax.baja.gx.Point p)
  {
    double x = p.x, y = p.y;
    for (BWidget w = child; w != null && w != this; w = w.getParentWidget()) { x += w.getX(); y += w.getY(); }
    return new javax.baja.gx.Point(x, y);
  }

  /** A widget's link runs from when it is made: widgets fire as they are built, before they are shown. */
  public javax.baja.sys.BLink linkTo(String name, BComponent source, javax.baja.sys.Slot sourceSlot, javax.baja.sys.Slot targetSlot)
  {
    javax.baja.sys.BLink link = super.linkTo(name, source, sourceSlot, targetSlot);
    link.activate();
    return link;
  }

  public BWidget[] getChildWidgets() { return getChildren(BWidget.class); }

  public BBinding[] getBindings() { return getChildren(BBinding.class); }

  /** The shell of the widget tree (the view's frame); null where the tree sits in none. */
  public BWidgetShell getShell()
  {
    for (BWidget w = this; w != null; w = w.getParentWidget())
      if (w instanceof BWidgetShell) return (BWidgetShell)w;
    return shell;
  }

  public void setShell(BWidgetShell shell) { this.shell = shell; }

  /** Whether the widget is being edited in a Px editor rather than run: no editor runs here. */
  public boolean isDesignTime() { return false; }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getWidth() { return width; }
  public double getHeight() { return height; }
  public void setBounds(double x, double y, double w, double h) { this.x = x; this.y = y; this.width = w; this.height = h; }
  public void setSize(double w, double h) { this.width = w; this.height = h; }
  public void computePreferredSize() {}
  public void setPreferredSize(double w, double h) { prefWidth = w; prefHeight = h; }
  public double getPreferredWidth() { return prefWidth; }
  public double getPreferredHeight() { return prefHeight; }
  public void doLayout(BWidget[] kids) {}
  /** Lay out the children now. */
  public void layout() { doLayout(getChildWidgets()); }
  /**
   * Empty here; the real widget schedules a new layout pass.
   */
  public void relayout() {}
  public void relayoutSync() {}
  /**
   * Empty here; the real widget schedules a repaint of its area.
   */
  public void repaint() {}

  /** A topic the widget fires reaches its bindings. */
  public void fired(javax.baja.sys.Topic topic, javax.baja.sys.BValue event, javax.baja.sys.Context cx)
  {
    for (BBinding b : getBindings()) b.firedOnWidget(topic, event, cx);
  }

  public void setLayout(BLayout layout) { this.layout = layout; }
  public BLayout getLayout() { return layout; }
  private BLayout layout;
  public void paint(javax.baja.gx.Graphics g) {}

  /** Mouse input the shell hands the widget under the pointer. */
  public void mousePressed(javax.baja.ui.event.BMouseEvent event) {}
  public void mouseReleased(javax.baja.ui.event.BMouseEvent event) {}
  public void mouseEntered(javax.baja.ui.event.BMouseEvent event) {}
  public void mouseExited(javax.baja.ui.event.BMouseEvent event) {}
  public void mouseDragged(javax.baja.ui.event.BMouseEvent event) {}
  public void mouseDragStarted(javax.baja.ui.event.BMouseEvent event) {}
  /** Whether the widget takes mouse and key input itself. */
  public boolean receiveInputEvents() { return false; }
  public void setMouseCursor(MouseCursor c) { cursor = c; }
  public MouseCursor getMouseCursor() { return cursor; }
  private MouseCursor cursor = MouseCursor.normal;
  /**
   * Empty here; the real widget asks its shell for keyboard focus.
   */
  public void requestFocus() {}

  public void focusGained(javax.baja.ui.event.BFocusEvent event) {}
  public void focusLost(javax.baja.ui.event.BFocusEvent event) {}

  /** Show the busy cursor while a long task runs (calls nest). */
  public void enterBusy() { busy++; }
  public void exitBusy() { if (busy > 0) busy--; }
  public boolean isBusy() { return busy > 0; }
  private int busy;

  /** Runs the task at once: there is no event thread. */
  public static void invokeLater(Runnable r) { r.run(); }

  public static BWidgetApplication getApplication() { return null; }

  /** What the widget shows, as text: its own text where it has some. */
  public String getShownText() { return null; }

////////////////////////////////////////////////////////////////
// The launcher's viewer: the widget tree as indented lines
////////////////////////////////////////////////////////////////

  /** The widget and its children, one line each: type and what it shows. */
  public static String dump(BWidget w)
  {
    List<String> lines = new ArrayList<>();
    dump(w, 0, lines);
    return String.join("\n", lines);
  }

  private static void dump(BWidget w, int depth, List<String> lines)
  {
    if (!w.getVisible()) return;
    String s = w.getShownText();
    lines.add("  ".repeat(depth) + w.getType().getTypeName() + (s == null ? "" : " \"" + s + "\"") + (w.getEnabled() ? "" : " (disabled)"));
    for (BWidget kid : w.getChildWidgets()) dump(kid, depth + 1, lines);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidget.class);

  static
  {
    Launcher.registerViewer(BWidget.class, (view, c) -> dump((BWidget)view));
  }

  private BWidgetShell shell;
  private double x, y, width, height, prefWidth, prefHeight;
}
