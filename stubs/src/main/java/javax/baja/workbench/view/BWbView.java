// Stand-in for the host's workbench: a view the workbench opens on an object (an agent on its type).
package javax.baja.workbench.view;

import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbEditor;

public abstract class BWbView
  extends BWbEditor
{
  public void activated() {}

  public void deactivated() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbView.class);

  static
  {
    // the workbench loads the object into the view, which then shows its widget tree
    Launcher.registerViewer(BWbView.class, (view, c) -> {
      BWbView v = (BWbView)view;
      v.start(true);
      v.loadValue(c, null);
      v.activated();
      return BWidget.dump(v);
    });
  }
}
