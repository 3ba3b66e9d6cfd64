// Stand-in for the host's dev-driver read parameters.
package com.tridium.ddf.identify;

import javax.baja.sys.*;

public class BDdfReadParams
  extends BDdfIdParams
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfReadParams.class);
}
