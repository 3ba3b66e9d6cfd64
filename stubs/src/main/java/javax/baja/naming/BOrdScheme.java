// Stand-in for the host framework's ord scheme: parses the body of its queries and resolves them from a base target; found by the ordScheme its type declares.
package javax.baja.naming;

import java.util.HashMap;
import java.util.Map;
import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Sys;

public abstract class BOrdScheme
  extends BSingleton
{
  protected BOrdScheme(String id) { this.id = id; }

  public String getId() { return id; }

  public abstract OrdQuery parse(String queryBody);

  public abstract OrdTarget resolve(OrdTarget base, OrdQuery query);

  /** The scheme whose type declares the id, or null. */
  public static synchronized BOrdScheme lookup(String id)
  {
    if (schemes == null)
    {
      schemes = new HashMap<>();
      for (String cn : AgentList.classNames())
      {
        try
        {
          Class<?> cls = Class.forName(cn, false, BOrdScheme.class.getClassLoader());
          NiagaraType nt = cls.getAnnotation(NiagaraType.class);
          if (nt != null && !nt.ordScheme().isEmpty() && BOrdScheme.class.isAssignableFrom(cls))
            schemes.put(nt.ordScheme(), cls);
        }
        catch (Throwable ignore) {}
      }
    }
    Class<?> cls = schemes.get(id);
    return cls == null ? null : (BOrdScheme)Sys.loadType(cls).getInstance();
  }

  private static Map<String, Class<?>> schemes;
  private final String id;
}
