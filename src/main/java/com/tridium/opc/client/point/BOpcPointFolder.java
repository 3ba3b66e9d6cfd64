package com.tridium.opc.client.point;

import com.tridium.opc.client.BOpcDaClient;

import javax.baja.driver.point.BPointFolder;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of OPC DA points, standing for a branch of the server's address space.
 */
public class BOpcPointFolder
  extends BPointFolder
{
  public static final Action getDeviceOrd = newAction(Flags.HIDDEN, null);
  public static final Action submitPointDiscoveryJob = newAction(Flags.HIDDEN, null);
  /**
   * doSubmitPointDiscoveryJob ignores the argument.
   */
  public BOrd submitPointDiscoveryJob(BValue args) { return (BOrd)invoke(submitPointDiscoveryJob, args, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcPointFolder.class);

  public BOpcPointDeviceExt getOpcPointDeviceExt() { return (BOpcPointDeviceExt)getDeviceExt(); }

  /**
   * This delegates to the device ext, so every folder gives the device's slot path.
   */
  public BOrd doGetDeviceOrd() { return getOpcPointDeviceExt().doGetDeviceOrd(); }

  /** Browses the server's address space from the branch the folder is named after. */
  public BOrd doSubmitPointDiscoveryJob(Context cx)
  {
    // The folder's slot name is taken as the branch, so renaming the folder changes the branch
    // named.
    return new BOpcPointDiscoveryJob((BOpcDaClient)getDeviceExt().getDevice(), getName()).submit(cx);
  }
}
