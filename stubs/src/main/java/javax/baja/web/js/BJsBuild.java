// Stand-in for the host's web toolkit: a module's built JavaScript bundle and the builds it depends on.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BJsBuild
  extends BSingleton
  implements BIWebResource
{
  protected BJsBuild(String id, BOrd ord, Type... dependencies) { this(id, new BOrd[] { ord }, dependencies); }

  protected BJsBuild(String id, BOrd[] ords, Type... dependencies)
  {
    this.id = id;
    this.ords = ords;
    this.dependencies = dependencies == null ? new Type[0] : dependencies;
  }

  public String getId() { return id; }

  public BOrd[] getOrds(Context cx) { return ords.clone(); }

  public Type[] getDependencies(Context cx) { return dependencies.clone(); }

  public static final Type TYPE = Sys.loadType(BJsBuild.class);

  private final String id;
  private final BOrd[] ords;
  private final Type[] dependencies;
}
