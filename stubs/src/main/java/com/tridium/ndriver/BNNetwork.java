// Stand-in for the host framework's network base of the ndriver toolkit.
package com.tridium.ndriver;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNNetwork
  extends BDeviceNetwork
{
  public String getNetworkName() { return getName(); }

  /** Depth below the network the device manager subscribes to. */
  public int getDeviceManagerSubscribeDepth() { return 1; }

  /** A configuration fault that keeps the network from working until restarted. */
  public void configFatal(String cause) { fatalFault = true; configFail(cause); }

  public boolean isFatalFault() { return fatalFault; }

  public BTuningPolicyMap getTuningPolicies() { return (BTuningPolicyMap)get("tuningPolicies"); }

  /** Context of a change that must not be written to the devices. */
  public static final javax.baja.sys.Context noWrite = new javax.baja.sys.Context() {};

  private boolean fatalFault;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNNetwork.class);
}
