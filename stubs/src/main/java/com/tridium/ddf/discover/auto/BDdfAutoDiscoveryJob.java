// Stand-in for the host's dev-driver automatic discovery job: walks the preferences' discover parameters from min to max, one discovery request each on the communicator, and keeps what the responses found.
package com.tridium.ddf.discover.auto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.baja.job.BJob;
import javax.baja.sys.*;

import com.tridium.ddf.comm.BDdfCommunicator;
import com.tridium.ddf.comm.req.BDdfDiscoveryRequest;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;
import com.tridium.ddf.discover.BIDdfDiscoveryObject;
import com.tridium.ddf.discover.IDdfDiscoverer;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

public class BDdfAutoDiscoveryJob
  extends BJob
  implements IDdfDiscoverer
{
  public BDdfAutoDiscoveryJob() {}

  public BDdfAutoDiscoveryJob(BDdfCommunicator communicator, BDdfIdParams deviceId, BDdfAutoDiscoveryPreferences preferences)
  {
    this.communicator = communicator;
    this.deviceId = deviceId;
    this.preferences = preferences;
  }

  public BJob getJob() { return this; }
  public BDdfDiscoveryPreferences getDiscoveryPreferences() { return preferences; }
  public void discovered(BIDdfDiscoveryObject[] objects) { if (objects != null) Collections.addAll(found, objects); }
  public List<BIDdfDiscoveryObject> getDiscovered() { return found; }

  public void doRun(Context cx) throws Exception
  {
    BIDdfDiscoverParams last = preferences.getMax();
    for (BIDdfDiscoverParams p = preferences.getMin(); !p.isAfter(last); p = p.getNext())
    {
      BDdfDiscoveryRequest req = (BDdfDiscoveryRequest)p.getDiscoverRequestType().getInstance();
      req.setDiscoverParameters(p);
      req.setDiscoverer(this);
      req.setDeviceId(deviceId);
      communicator.transact(req);
    }
    success();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfAutoDiscoveryJob.class);

  private BDdfCommunicator communicator;
  private BDdfIdParams deviceId;
  private BDdfAutoDiscoveryPreferences preferences;
  private final List<BIDdfDiscoveryObject> found = new ArrayList<>();
}
