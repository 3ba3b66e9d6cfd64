// Stand-in for the host's dev-driver discover parameters: a range walked from first to last.
package com.tridium.ddf.identify;

import javax.baja.sys.*;

public interface BIDdfDiscoverParams
  extends BInterface
{
  Type getDiscoverRequestType();
  Type getDiscoveryLeafType();
  BIDdfDiscoverParams getFirst();
  BIDdfDiscoverParams getLast();
  BIDdfDiscoverParams getNext();
  boolean isAfter(BIDdfDiscoverParams other);
  Type TYPE = Sys.loadType(BIDdfDiscoverParams.class);
}
