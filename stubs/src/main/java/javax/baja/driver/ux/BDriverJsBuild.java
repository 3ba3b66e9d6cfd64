// Stand-in for the host's driver module: its JavaScript build.
package javax.baja.driver.ux;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public final class BDriverJsBuild
  extends BJsBuild
{
  private BDriverJsBuild() { super("driver", BOrd.make("module://driver/rc/driver.built.min.js")); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDriverJsBuild.class);
  public static final BDriverJsBuild INSTANCE = new BDriverJsBuild();
}
