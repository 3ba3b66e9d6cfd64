// Stand-in for the host's provisioning connection util: engages the fox session of the station a step runs for.
package com.tridium.provisioningNiagara;

import javax.baja.batchJob.driver.BDeviceStepDetails;
import javax.baja.driver.BDevice;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.nd.BNiagaraStation;

public class ProvisioningConnectionUtil
  implements AutoCloseable
{
  public ProvisioningConnectionUtil(BDevice device, BDeviceStepDetails details)
  {
    this.device = device;
  }

  /** The fox session of the station device, engaged; fails as an unreachable station does. */
  public BFoxSession getEngagedFoxSession() throws Exception
  {
    if (!(device instanceof BNiagaraStation)) throw new IllegalArgumentException(device.getName() + " is no station");
    session = ((BNiagaraStation)device).getSession();
    session.engageNoRetry(INTEREST);
    return session;
  }

  public void disengageFoxSession()
  {
    if (session != null) session.disengage(INTEREST);
  }

  public void close() { disengageFoxSession(); }

  private static final String INTEREST = "provisioning";
  private final BDevice device;
  private BFoxSession session;
}
