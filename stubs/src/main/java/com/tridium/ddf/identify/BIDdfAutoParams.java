// Stand-in for the host's dev-driver parameters of a point's auto request.
package com.tridium.ddf.identify;

import javax.baja.sys.*;

public interface BIDdfAutoParams
  extends BInterface
{
  Type getAutoRequestType();
  Type TYPE = Sys.loadType(BIDdfAutoParams.class);
}
