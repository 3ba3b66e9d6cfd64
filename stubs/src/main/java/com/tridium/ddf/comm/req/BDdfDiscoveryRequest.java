// Stand-in for the host's dev-driver discovery request base: its parameters and the discoverer (job) it reports to.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

import com.tridium.ddf.discover.IDdfDiscoverer;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

public abstract class BDdfDiscoveryRequest
  extends BDdfRequest
{
  public IDdfDiscoverer getDiscoverer() { return discoverer; }
  public void setDiscoverer(IDdfDiscoverer d) { discoverer = d; }
  public BIDdfDiscoverParams getDiscoverParameters() { return params; }
  public void setDiscoverParameters(BIDdfDiscoverParams p) { params = p; }
  /** A discovery response hands what it found to the discoverer. */
  public void processResponse(com.tridium.ddf.comm.rsp.BIDdfResponse rsp)
  {
    if (discoverer != null && rsp instanceof com.tridium.ddf.comm.rsp.BIDdfDiscoverResponse)
      discoverer.discovered(((com.tridium.ddf.comm.rsp.BIDdfDiscoverResponse)rsp).parseDiscoveryObjects(null));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDiscoveryRequest.class);
  private IDdfDiscoverer discoverer;
  private BIDdfDiscoverParams params;
}
