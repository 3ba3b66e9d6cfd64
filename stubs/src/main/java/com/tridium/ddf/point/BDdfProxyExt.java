// Stand-in for the host's dev-driver proxy extension: read and write parameters and point id; makes its poll request.
package com.tridium.ddf.point;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.status.BStatusValue;
import javax.baja.sys.*;

import com.tridium.ddf.BDdfDevice;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BDdfReadRequest;
import com.tridium.ddf.comm.req.BIDdfReadRequest;
import com.tridium.ddf.comm.req.BDdfWriteRequest;
import com.tridium.ddf.comm.req.IDdfReadable;
import com.tridium.ddf.comm.req.IDdfWritable;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.identify.BIDdfWriteParams;

public abstract class BDdfProxyExt
  extends BProxyExt
  implements IDdfReadable, IDdfWritable, DdfFacets
{
  public static final Property readParameters = newProperty(0, new BDdfIdParams(), null);
  public BDdfIdParams getReadParameters() { return (BDdfIdParams)get(readParameters); }
  public static final Property writeParameters = newProperty(0, new BDdfIdParams(), null);
  public BDdfIdParams getWriteParameters() { return (BDdfIdParams)get(writeParameters); }
  public static final Property pointId = newProperty(0, new BDdfIdParams(), null);
  public BDdfIdParams getPointId() { return (BDdfIdParams)get(pointId); }

  public BDdfCommunicator getDdfCommunicator() { return ((BDdfDevice)getDevice()).getDdfCommunicator(); }

  public BStatusValue getReadValue() { return getParentPoint().getStatusValue(); }
  public BFacets getPointFacets() { return getParentPoint().getFacets(); }

  /** The read request of the read parameters, for this point. */
  public BIDdfReadRequest makePollRequest()
  {
    BDdfReadRequest req = (BDdfReadRequest)getReadParameters().getReadRequestType().getInstance();
    req.setReadParameters(getReadParameters());
    req.setReadableSource(new IDdfReadable[] { this });
    if (getDevice() != null) req.setDeviceId(((BDdfDevice)getDevice()).getDeviceId());
    return req;
  }

  /** Read-write where the write parameters name a write request. */
  public BReadWriteMode getMode() { return getWriteParameters() instanceof BIDdfWriteParams ? BReadWriteMode.readWrite : BReadWriteMode.readonly; }

  /** Queues the write request of the write parameters, for this point. */
  public boolean write(Context cx) throws Exception
  {
    if (!(getWriteParameters() instanceof BIDdfWriteParams)) return false;
    BDdfWriteRequest req = (BDdfWriteRequest)((BIDdfWriteParams)getWriteParameters()).getWriteRequestType().getInstance();
    req.setWritableSource(new IDdfWritable[] { this });
    if (getDevice() != null) req.setDeviceId(((BDdfDevice)getDevice()).getDeviceId());
    getDdfCommunicator().communicate(req);
    return true;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfProxyExt.class);
}
