// Stand-in for the host's dev-driver discovery response.
package com.tridium.ddf.comm.rsp;

import javax.baja.sys.*;

import com.tridium.ddf.discover.BIDdfDiscoveryObject;

public interface BIDdfDiscoverResponse
  extends BIDdfResponse
{
  BIDdfDiscoveryObject[] parseDiscoveryObjects(Context cx);
  Type TYPE = Sys.loadType(BIDdfDiscoverResponse.class);
}
