// Stand-in for the host's workbench wire sheet: a view laying out a component's child components as glyphs at their wire-sheet places, with their links.
package javax.baja.wiresheet;

import com.tridium.wiresheet.BWireSheetPane;

import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.workbench.view.BWbComponentView;

public class BWireSheet
  extends BWbComponentView
{
  public BWireSheet() { setContent(new BWireSheetPane()); }

  /** Whether the workbench registers the loaded component for its events; the sheet's controller registers all it shows either way. */
  protected boolean autoRegisterForComponentEvents = true;

  /** The sheet's pane, found in the view's content. */
  public BWireSheetPane getWireSheetPane() { return find(getContent()); }

  private static BWireSheetPane find(BWidget w)
  {
    if (w instanceof BWireSheetPane) return (BWireSheetPane)w;
    for (BWidget kid : w.getChildWidgets()) { BWireSheetPane p = find(kid); if (p != null) return p; }
    return null;
  }

  public void doLoadValue(BObject value, Context cx) { getWireSheetPane().controller.load((BComponent)value); }

  protected void handleComponentEvent(BComponentEvent event) { getWireSheetPane().controller.handleComponentEvent(event); }

  /** Follow the events of these components (only). */
  public void watch(List<BComponent> comps)
  {
    watcher.unsubscribeAll();
    for (BComponent c : comps) watcher.subscribe(c);
  }

  public void deactivated() { watcher.unsubscribeAll(); }

  /** The menu of a right click on the sheet's background. */
  public BMenu makeBackgroundPopup(BMenu defaultMenu) { return defaultMenu; }

  private final Subscriber watcher = Subscriber.make(this::handleComponentEvent);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWireSheet.class);

  static
  {
    // the workbench loads the component into the sheet: its widgets, then what the sheet lays out
    Launcher.registerViewer(BWireSheet.class, (view, c) -> {
      BWireSheet v = (BWireSheet)view;
      v.start(true);
      v.loadValue(c, null);
      v.activated();
      return BWidget.dump(v) + "\n" + v.getWireSheetPane().getCanvas().describe();
    });
  }
}
