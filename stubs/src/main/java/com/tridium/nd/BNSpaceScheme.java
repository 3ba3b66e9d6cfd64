// Stand-in for the host's station-to-station driver: the "nspace:" ord scheme, whose body names a remote station.
package com.tridium.nd;

import javax.baja.naming.BOrdScheme;
import javax.baja.naming.BasicQuery;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(ordScheme = "nspace")
public class BNSpaceScheme
  extends BOrdScheme
{
  public static final BNSpaceScheme INSTANCE = new BNSpaceScheme();

  public BNSpaceScheme() { super("nspace"); }

  public OrdQuery parse(String queryBody) { return new BasicQuery("nspace", queryBody); }

  /** The remote station's space: none is reachable here. */
  public OrdTarget resolve(OrdTarget base, OrdQuery query) { throw new UnresolvedException("No station reachable: " + query); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNSpaceScheme.class);
}
