// Stand-in for the host's dev-driver discover parameters base.
package com.tridium.ddf.identify;

import javax.baja.sys.*;

public abstract class BDdfDiscoverParams
  extends BDdfIdParams
  implements BIDdfDiscoverParams
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDiscoverParams.class);
}
