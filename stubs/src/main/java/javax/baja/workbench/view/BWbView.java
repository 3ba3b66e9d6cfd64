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

  /** Make the view ready to be shown. */
  public void prime() {}

  /** Why the last load failed, or null: a failed load throws here. */
  public Throwable getLoadError() { return null; }

  /** 302: the binder that binds the view to what it shows. */
  public Object fw(int x) { return x == 302 ? new com.tridium.ui.Binder() : super.fw(x); }

  /** The widget that takes the view's cut, copy and paste. */
  public void setTransferWidget(javax.baja.ui.BWidget w) {}

  /** The workbench shell the view is shown in, or null. */
  public javax.baja.workbench.BWbShell getWbShell() { return javax.baja.workbench.BWbShell.getWbShell(this); }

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
      try { v.awaitPosted(5000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
      return BWidget.dump(v);
    });
  }
}
