package com.tridium.opc.client.point;

import com.tridium.opc.client.BOpcDaClient;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The points of an OPC DA client: the server's items, learned by browsing its address space.
 */
public class BOpcPointDeviceExt
  extends BPointDeviceExt
{
  /** Facets given to every point learned, under those of the item. */
  public static final Property defaultPointFacets = newProperty(0, BFacets.NULL, null);
  public BFacets getDefaultPointFacets() { return (BFacets)get(defaultPointFacets); }
  public void setDefaultPointFacets(BFacets v) { set(defaultPointFacets, v, null); }

  /**
   * Hidden actions, each served by the do method of the same name.
   */
  public static final Action getDeviceOrd = newAction(Flags.HIDDEN, null);
  public static final Action submitPointDiscoveryJob = newAction(Flags.HIDDEN, null);
  /**
   * The argument is passed to the action, but doSubmitPointDiscoveryJob ignores it and always
   * browses from the root.
   */
  public BOrd submitPointDiscoveryJob(BValue args) { return (BOrd)invoke(submitPointDiscoveryJob, args, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcPointDeviceExt.class);

  /**
   * Points made here get BOpcProxyExt, and their folders BOpcPointFolder.
   */
  public Type getProxyExtType() { return BOpcProxyExt.TYPE; }

  public Type getPointFolderType() { return BOpcPointFolder.TYPE; }

  /**
   * The device's slot path is shared by the folders through doGetDeviceOrd.
   */
  public BOrd doGetDeviceOrd() { return getDevice().getSlotPathOrd(); }

  /** Browses the server's address space from its root. */
  public BOrd doSubmitPointDiscoveryJob(Context cx)
  {
    // An empty branch means the root. The cast fails if the device is not a BOpcDaClient.
    return new BOpcPointDiscoveryJob((BOpcDaClient)getDevice(), "").submit(cx);
  }
}
