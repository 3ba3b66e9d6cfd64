package com.tridium.opc.client.point;

import com.tridium.opc.client.BOpcDaClient;
import com.tridium.opc.client.BOpcDevice;

import java.io.IOException;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Browses a branch of an OPC DA server's address space: one result an item or branch, below the
 * job. The server is reached over COM/DCOM, which this host does not have: the job fails as absent.
 */
public class BOpcPointDiscoveryJob
  extends BSimpleJob
{
  public BOpcPointDiscoveryJob() {}

  public BOpcPointDiscoveryJob(BOpcDaClient client, String branch)
  {
    this.client = client;
    this.branch = branch;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcPointDiscoveryJob.class);

  public void run(Context cx) throws Exception
  {
    // An empty branch reads as "the root"; any other value as "branch <name>".
    String where = branch.isEmpty() ? "the root" : "branch " + branch;
    // Always thrown, so no result is ever added; the message names the client.
    throw new IOException(BOpcDevice.NO_COM + ": cannot browse " + where + " of " + client.getName());
  }

  private BOpcDaClient client;
  private String branch = "";
}
