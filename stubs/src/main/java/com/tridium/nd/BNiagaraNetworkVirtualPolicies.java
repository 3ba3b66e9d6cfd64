// Stand-in for the host's station-to-station driver: its virtual policies service, an extension of its network of remote stations.
package com.tridium.nd;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.status.BStatus;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.nv.BNiagaraVirtualPolicies;

public class BNiagaraNetworkVirtualPolicies
  extends BNiagaraVirtualPolicies
{
  /** The host starts a service as the station starts: the policies then start. */
  public void started() throws Exception { serviceStarted(); }

  public void stopped() throws Exception { serviceStopped(); }

  /** The network's status. */
  public BStatus getStatus() { return network().getStatus(); }

  /** Run on the network's workers. */
  public void postAsync(Runnable r) { network().getWorkers().postAsync(r); }

  /** The names of the network's stations. */
  public String[] getStationNames()
  {
    return network().getBDeviceList().stream().filter(d -> d instanceof BNiagaraStation)
      .map(d -> ((BNiagaraStation)d).getStationName()).toArray(String[]::new);
  }

  /** Virtual components are a feature of the licence. */
  protected boolean checkLicense()
  {
    try { Sys.getLicenseManager().checkFeature("tridium", "niagaraVirtual"); return true; }
    catch (FeatureNotLicensedException e) { return false; }
  }

  private BNiagaraNetwork network() { return (BNiagaraNetwork)getParent(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraNetworkVirtualPolicies.class);
}
