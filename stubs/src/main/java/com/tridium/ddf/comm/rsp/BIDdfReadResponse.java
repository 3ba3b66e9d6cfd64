// Stand-in for the host's dev-driver read response: the value for a readable point.
package com.tridium.ddf.comm.rsp;

import javax.baja.status.BStatusValue;
import javax.baja.sys.*;

import com.tridium.ddf.comm.req.IDdfReadable;

public interface BIDdfReadResponse
  extends BIDdfResponse
{
  BStatusValue parseReadValue(IDdfReadable readableSource);
  Type TYPE = Sys.loadType(BIDdfReadResponse.class);
}
