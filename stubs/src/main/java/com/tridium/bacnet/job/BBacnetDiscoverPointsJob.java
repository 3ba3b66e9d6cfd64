// Stand-in for the host BACnet driver's point discovery job: it reads the device's objects over BACnet, and no BACnet link is here, so it fails.
package com.tridium.bacnet.job;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.job.BJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetDiscoverPointsJob
  extends BJob
{
  public BBacnetDiscoverPointsJob() {}
  public BBacnetDiscoverPointsJob(BBacnetDevice device) { this.device = device; }

  /** Adds a BDiscoveryPoint child for each object property found; here the device is not reachable. */
  public void doRun(Context cx) throws Exception
  {
    throw new java.io.IOException("No BACnet network link to read the objects of " + (device == null ? null : device.getName()));
  }

  private BBacnetDevice device;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDiscoverPointsJob.class);
}
