// Stand-in for the host's dev-driver identifying parameters: which request types they make.
package com.tridium.ddf.identify;

import javax.baja.sys.*;

import com.tridium.ddf.DdfFacets;

public class BDdfIdParams
  extends BStruct
  implements DdfFacets
{
  public Type getReadRequestType() { return null; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfIdParams.class);
}
