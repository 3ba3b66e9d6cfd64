// Stand-in for the host's dev-driver network that holds the communicator its devices share (its "communicator" property).
package com.tridium.ddf;

import javax.baja.sys.*;

public abstract class BDdfCommNetwork
  extends BDdfNetwork
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfCommNetwork.class);
}
