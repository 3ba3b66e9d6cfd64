/*
 * Groups OPC DA devices and device folders under one network, naming BOpcDevice and
 * BOpcDeviceFolder as their types. It starts device discovery through a hidden action whose
 * argument defaults to localhost.
 */
package com.tridium.opc.client;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * The network of OPC DA servers (clients of them, one a device).
 */
public class BOpcNetwork
  extends BDeviceNetwork
{
  /** Lists the OPC DA servers registered at the address given. */
  public static final Action submitDeviceDiscoveryJob = newAction(Flags.HIDDEN, BString.make("localhost"), null);
  /**
   * Calls through invoke, so the action runs doSubmitDeviceDiscoveryJob and its ord comes back as
   * the result.
   */
  public BOrd submitDeviceDiscoveryJob(BValue address) { return (BOrd)invoke(submitDeviceDiscoveryJob, address, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcNetwork.class);

  public Type getDeviceType() { return BOpcDevice.TYPE; }

  public Type getDeviceFolderType() { return BOpcDeviceFolder.TYPE; }

  public BOrd doSubmitDeviceDiscoveryJob(BValue address, Context cx)
  {
    // The address value's toString becomes the job's address. The ord comes back at once, and the
    // job's failure shows on the job, not here.
    return new BOpcDeviceDiscoveryJob(address.toString()).submit(cx);
  }

  public String lex(String key)
  {
    // The key itself is the fallback, so a key with no lexicon entry is shown as the key.
    return Lexicon.make(getClass()).get(key, key);
  }
}
