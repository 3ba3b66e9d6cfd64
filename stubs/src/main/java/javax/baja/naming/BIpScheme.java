// Stand-in for the host framework's "ip:" ord scheme: its query names a host by its address.
package javax.baja.naming;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(ordScheme = "ip")
public class BIpScheme
  extends BOrdScheme
{
  public BIpScheme() { super("ip"); }

  public OrdQuery parse(String queryBody) { return new BasicQuery("ip", queryBody); }

  /** The host of the address. */
  public OrdTarget resolve(OrdTarget base, OrdQuery query) { return new OrdTarget(base, BHost.getHost(query.getBody())); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpScheme.class);
}
