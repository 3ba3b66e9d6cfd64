// Stand-in for the host's dev-driver read request.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

public interface BIDdfReadRequest
  extends BIDdfRequest
{
  IDdfReadable[] getReadableSource();
  void setReadableSource(IDdfReadable[] src);
  Type TYPE = Sys.loadType(BIDdfReadRequest.class);
}
