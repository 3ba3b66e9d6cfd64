// Stand-in for the host's web editors module: its JavaScript build.
package javax.baja.webeditors.ux;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public final class BWebEditorsJsBuild
  extends BJsBuild
{
  private BWebEditorsJsBuild() { super("webEditors", BOrd.make("module://webEditors/rc/webEditors.built.min.js")); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebEditorsJsBuild.class);
  public static final BWebEditorsJsBuild INSTANCE = new BWebEditorsJsBuild();
}
