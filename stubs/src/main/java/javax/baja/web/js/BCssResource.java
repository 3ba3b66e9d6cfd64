// Stand-in for the host's web toolkit: a module's style sheets served by the station.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BCssResource
  extends BSingleton
  implements BIWebResource
{
  protected BCssResource(BOrd... ords) { this.ords = ords; }

  public BOrd[] getOrds(Context cx) { return ords.clone(); }

  public Type[] getDependencies(Context cx) { return new Type[0]; }

  public static final Type TYPE = Sys.loadType(BCssResource.class);

  private final BOrd[] ords;
}
