// Stand-in for the host framework's driver-toolkit discovery job: runs a host's discovery and keeps what it found.
package com.tridium.ndriver.discover;

import javax.baja.job.BJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNDiscoveryJob
  extends BJob
{
  public BNDiscoveryJob() {}
  public BNDiscoveryJob(BINDiscoveryHost host, BNDiscoveryPreferences prefs) { this.host = host; this.prefs = prefs; }

  public void doRun(Context cx) throws Exception { found = host.getDiscoveryObjects(prefs); }

  public BINDiscoveryObject[] getDiscovered() { return found; }
  /** The discovered objects at the top of the tree. */
  public BINDiscoveryObject[] getRootDiscoveryObjects() { return found; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNDiscoveryJob.class);

  private BINDiscoveryHost host;
  private BNDiscoveryPreferences prefs;
  private BINDiscoveryObject[] found = new BINDiscoveryObject[0];
}
