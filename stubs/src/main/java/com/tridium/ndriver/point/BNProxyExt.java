// Stand-in for the host framework's driver-toolkit proxy extension: tuning policy by name, fatal faults, read reset.
package com.tridium.ndriver.point;

import com.tridium.ndriver.BNDevice;
import com.tridium.ndriver.BNNetwork;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BTuningPolicy;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.status.BStatus;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNProxyExt
  extends BProxyExt
{
  public BNNetwork getNetwork() { return (BNNetwork)super.getNetwork(); }

  public BNDevice getDevice() { return (BNDevice)super.getDevice(); }

  /** The network's policy named by this ext's tuningPolicyName, or its default policy. */
  public BTuningPolicy getTuningPolicy()
  {
    BTuningPolicyMap map = getNetwork() == null ? null : getNetwork().getTuningPolicies();
    if (map == null) return new BTuningPolicy();
    return map.getPolicy(getString(getProperty("tuningPolicyName")));
  }

  public boolean isFatalFault() { return false; }

  /** Forgets the last read: the status goes back to stale. */
  public void readReset() { setStatus(BStatus.stale); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNProxyExt.class);
}
