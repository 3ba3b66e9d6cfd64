// Stand-in for the host's widget toolkit module: its JavaScript build.
package javax.baja.bajaui.ux;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public final class BBajauiJsBuild
  extends BJsBuild
{
  private BBajauiJsBuild() { super("bajaui", BOrd.make("module://bajaui/rc/bajaui.built.min.js")); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBajauiJsBuild.class);
  public static final BBajauiJsBuild INSTANCE = new BBajauiJsBuild();
}
