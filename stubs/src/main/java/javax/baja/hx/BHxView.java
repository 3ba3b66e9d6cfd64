// Stand-in for the host's hx toolkit: a view that writes the HTML of its target for a browser.
package javax.baja.hx;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BObject;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxView
  extends BObject
{
  public abstract void write(HxOp op) throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxView.class);

  static
  {
    // the browser asks for the component's view: the HTML it writes
    Launcher.registerViewer(BHxView.class, (view, c) -> {
      try
      {
        HxOp op = new HxOp(new OrdTarget(c.getNavOrd(), c));
        ((BHxView)view).write(op);
        return new String(op.getOutput(), java.nio.charset.StandardCharsets.UTF_8);
      }
      catch (Exception e)
      {
        throw new javax.baja.sys.BajaRuntimeException(e);
      }
    });
  }
}
