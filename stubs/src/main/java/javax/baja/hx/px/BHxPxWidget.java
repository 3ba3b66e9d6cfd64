// Stand-in for the host's hx toolkit: the hx agent that writes the HTML of one widget of a Px page.
package javax.baja.hx.px;

import javax.baja.hx.BHxView;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxPxWidget
  extends BHxView
{
  /** Where the widget is drawn: its bounds. */
  public javax.baja.gx.IRectGeom getGeom(javax.baja.ui.BWidget widget, javax.baja.hx.HxOp op)
  {
    return new javax.baja.gx.RectGeom(widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
  }

  /** Writes the widget's element, named by the op's path. */
  public void write(javax.baja.hx.HxOp op) throws Exception { op.getHtmlWriter().w("<div").attr("id", op.getPath()).w("></div>"); }

  /** Writes the script that brings the widget up to date at its size. */
  public void update(int width, int height, boolean forceUpdate, javax.baja.hx.HxOp op) throws Exception { update(op); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxPxWidget.class);

  static
  {
    // the page writes the widget, then brings it up to date at the size of its widget
    javax.baja.sys.Launcher.registerViewer(BHxPxWidget.class, (view, c) -> {
      try
      {
        javax.baja.hx.HxOp op = new javax.baja.hx.HxOp(new javax.baja.naming.OrdTarget(c.getNavOrd(), c));
        BHxPxWidget w = (BHxPxWidget)view;
        w.write(op);
        op.getHtmlWriter().w("\n<script>");
        w.update(c instanceof javax.baja.ui.BWidget ? (int)((javax.baja.ui.BWidget)c).getWidth() : 0,
          c instanceof javax.baja.ui.BWidget ? (int)((javax.baja.ui.BWidget)c).getHeight() : 0, true, op);
        op.getHtmlWriter().w("</script>");
        return new String(op.getOutput(), java.nio.charset.StandardCharsets.UTF_8);
      }
      catch (Exception e)
      {
        throw new javax.baja.sys.BajaRuntimeException(e);
      }
    });
  }
}
