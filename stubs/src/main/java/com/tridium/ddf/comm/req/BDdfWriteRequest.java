// Stand-in for the host's dev-driver write request base: the points it writes.
package com.tridium.ddf.comm.req;

import javax.baja.sys.*;

public abstract class BDdfWriteRequest
  extends BDdfRequest
{
  public BDdfWriteRequest() {}
  /** A write of the point, to its device. */
  public BDdfWriteRequest(com.tridium.ddf.point.BDdfProxyExt ext)
  {
    setWritableSource(new IDdfWritable[] { ext });
    if (ext.getDevice() != null) setDeviceId(((com.tridium.ddf.BDdfDevice)ext.getDevice()).getDeviceId());
  }

  public IDdfWritable[] getWritableSource() { return writable; }
  public void setWritableSource(IDdfWritable[] src) { writable = src; }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfWriteRequest.class);
  private IDdfWritable[] writable = new IDdfWritable[0];
}
