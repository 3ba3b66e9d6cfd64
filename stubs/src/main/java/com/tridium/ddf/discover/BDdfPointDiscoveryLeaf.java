// Stand-in for the host's dev-driver discovered point: read and write parameters and point id.
package com.tridium.ddf.discover;

import javax.baja.sys.*;

import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.identify.BDdfIdParams;

public abstract class BDdfPointDiscoveryLeaf
  extends BComponent
  implements BIDdfDiscoveryLeaf, DdfFacets
{
  public BDdfIdParams getReadParameters() { return (BDdfIdParams)get("readParameters"); }
  public BDdfIdParams getWriteParameters() { return (BDdfIdParams)get("writeParameters"); }
  public BDdfIdParams getPointId() { return (BDdfIdParams)get("pointId"); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfPointDiscoveryLeaf.class);
}
