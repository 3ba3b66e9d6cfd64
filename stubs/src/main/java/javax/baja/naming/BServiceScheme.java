// Stand-in for the host framework's "service:" ord scheme: its query names a service by its type spec.
package javax.baja.naming;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(ordScheme = "service")
public class BServiceScheme
  extends BOrdScheme
{
  public BServiceScheme() { super("service"); }

  public OrdQuery parse(String queryBody) { return new BasicQuery("service", queryBody); }

  /** The station's service of the type. */
  public OrdTarget resolve(OrdTarget base, OrdQuery query) { return new OrdTarget(base, Sys.getService(Sys.getType(query.getBody()))); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServiceScheme.class);
}
