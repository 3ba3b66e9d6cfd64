// Stand-in for the host's dev-driver read request base: read parameters and the points it updates.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

import com.tridium.ddf.identify.BDdfIdParams;

public abstract class BDdfReadRequest
  extends BDdfRequest
  implements BIDdfReadRequest
{
  public BDdfIdParams getReadParameters() { return readParameters; }
  public void setReadParameters(BDdfIdParams p) { readParameters = p; }
  public IDdfReadable[] getReadableSource() { return readable; }
  public void setReadableSource(IDdfReadable[] src) { readable = src; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfReadRequest.class);
  private BDdfIdParams readParameters;
  private IDdfReadable[] readable = new IDdfReadable[0];
}
