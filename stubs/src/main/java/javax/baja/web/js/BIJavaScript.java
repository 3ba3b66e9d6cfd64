// Stand-in for the host's web toolkit: an object with a JavaScript (bajaux) implementation.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIJavaScript
  extends BInterface
{
  JsInfo getJsInfo(Context cx);

  Type TYPE = viewer(Sys.loadType(BIJavaScript.class));

  /** The browser page the host writes for the widget: the module it requires, its build's files, the value loaded. */
  private static Type viewer(Type type)
  {
    Launcher.registerViewer(BIJavaScript.class, (view, c) -> page(((BIJavaScript)view).getJsInfo(null), c));
    return type;
  }

  static String page(JsInfo info, BComponent c)
  {
    StringBuilder s = new StringBuilder();
    s.append("require ").append(info.getJsId());
    Type build = info.getBuildType();
    if (build != null)
    {
      BIWebResource r = (BIWebResource)build.getInstance();
      s.append("\nbuild ").append(build);
      for (BOrd o : r.getOrds(null)) s.append(' ').append(o);
      for (Type d : r.getDependencies(null)) s.append("\n  depends on ").append(d);
    }
    if (c != null) s.append("\nload ").append(c.getType()).append(' ').append(c.getSlotPath());
    return s.toString();
  }
}
