// Stand-in for the host's widget toolkit: a dialog window with rounded corners; with no user here it is answered OK at once.
package javax.baja.ui;

import javax.baja.gx.IRectGeom;
import javax.baja.gx.RectGeom;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BRoundedDialog
  extends BWidgetShell
{
  /** Shows the content with the buttons; answered OK (the content as filled in). */
  public static int open(BWidget owner, String title, Object content, int buttons) { return BDialog.open(owner, title, content, buttons); }

  public IRectGeom getScreenBounds() { return new RectGeom(x, y, w, h); }

  public void setScreenBounds(double x, double y, double w, double h) { this.x = x; this.y = y; this.w = w; this.h = h; }

  private double x, y, w, h;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRoundedDialog.class);
}
