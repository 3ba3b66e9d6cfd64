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
        // a field editor edits the component's value of the type it is an agent on
        BObject target = view instanceof BHxFieldEditor ? javax.baja.workbench.fieldeditor.BWbFieldEditor.target(view, c) : c;
        HxOp op = new HxOp(new OrdTarget(c.getNavOrd(), target));
        ((BHxView)view).write(op);
        String html = new String(op.getOutput(), java.nio.charset.StandardCharsets.UTF_8);
        return op.getOnload().isEmpty() ? html : html + "\n<script>" + op.getOnload() + "</script>";
      }
      catch (Exception e)
      {
        throw new javax.baja.sys.BajaRuntimeException(e);
      }
    });
  }
}
