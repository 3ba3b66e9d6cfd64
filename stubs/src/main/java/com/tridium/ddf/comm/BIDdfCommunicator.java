// Stand-in for the host's dev-driver communicator interface.
package com.tridium.ddf.comm;

import javax.baja.log.Log;
import javax.baja.sys.*;

public interface BIDdfCommunicator
  extends BInterface
{
  Log getLog();
  Type TYPE = Sys.loadType(BIDdfCommunicator.class);
}
