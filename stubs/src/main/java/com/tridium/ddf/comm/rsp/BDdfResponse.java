// Stand-in for the host's dev-driver response base.
package com.tridium.ddf.comm.rsp;

import javax.baja.sys.*;

public class BDdfResponse
  extends BComponent
  implements BIDdfResponse
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfResponse.class);
}
