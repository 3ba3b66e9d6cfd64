// Stand-in for the host framework's "root:" ord scheme: the root of this machine's session, here the running station.
package javax.baja.naming;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(ordScheme = "root")
public class BRootScheme
  extends BOrdScheme
{
  public BRootScheme() { super("root"); }

  public OrdQuery parse(String queryBody) { return new BasicQuery("root", queryBody); }

  public OrdTarget resolve(OrdTarget base, OrdQuery query)
  {
    if (Sys.getStation() == null) throw new UnresolvedException("root:");
    return new OrdTarget(BOrd.make("root:"), Sys.getStation());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRootScheme.class);
}
