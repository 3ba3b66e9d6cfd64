package com.tridium.opc.client;

import java.io.IOException;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Lists the OPC DA servers registered at an address (one result a server, below the job). The
 * server list is read over COM/DCOM, which this host does not have: the job fails as absent.
 */
public class BOpcDeviceDiscoveryJob
  extends BSimpleJob
{
  /**
   * With this form the failure message names "localhost".
   */
  public BOpcDeviceDiscoveryJob() {}

  /**
   * The address is used only in the failure message; no server is ever contacted.
   */
  public BOpcDeviceDiscoveryJob(String address) { this.address = address; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcDeviceDiscoveryJob.class);

  public void run(Context cx) throws Exception
  {
    // Always thrown, so no result is ever added below the job.
    throw new IOException(BOpcDevice.NO_COM + ": cannot list the servers at " + address);
  }

  private String address = "localhost";
}
