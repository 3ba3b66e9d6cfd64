// Stand-in for the host's dev-driver write parameters.
package com.tridium.ddf.identify;

import javax.baja.sys.*;

public interface BIDdfWriteParams
  extends BInterface
{
  Type getWriteRequestType();
  Type TYPE = Sys.loadType(BIDdfWriteParams.class);
}
