// Stand-in for the host's dev-driver device: its device id; a ping sends the id's ping request.
package com.tridium.ddf;

import javax.baja.driver.BDevice;
import javax.baja.sys.*;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.req.BIDdfPingRequest;
import com.tridium.ddf.comm.req.IDdfPingable;
import com.tridium.ddf.identify.BDdfDeviceId;

public abstract class BDdfDevice
  extends BDevice
  implements IDdfPingable, DdfFacets
{
  public static final Property deviceId = newProperty(0, new BDdfDeviceId(), null);
  public BDdfDeviceId getDeviceId() { return (BDdfDeviceId)get(deviceId); }

  /** Its own communicator, or else its network's. */
  public BDdfCommunicator getDdfCommunicator()
  {
    BValue c = get("communicator");
    if (c == null) c = getNetwork().get("communicator");
    return c instanceof BDdfCommunicator ? (BDdfCommunicator)c : null;
  }

  public void doPing() throws Exception
  {
    Type t = getDeviceId().getPingRequestType();
    if (t == null) return;
    BIDdfPingRequest req = (BIDdfPingRequest)t.getInstance();
    ((BDdfRequest)req).setDeviceId(getDeviceId());
    req.setPingableSource(new IDdfPingable[] { this });
    getDdfCommunicator().communicate(req);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDevice.class);
}
