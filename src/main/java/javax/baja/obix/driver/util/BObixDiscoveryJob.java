package javax.baja.obix.driver.util;

import javax.baja.job.BJob;
import javax.baja.obix.driver.BObixNetwork;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A job that reads an oBIX server's objects and keeps what it found below itself. The job ends
 * itself (success or failed) when its discovery is done.
 */
public abstract class BObixDiscoveryJob
  extends BJob
{
  protected BObixDiscoveryJob() {}

  protected BObixDiscoveryJob(BObixNetwork network) { this.network = network; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixDiscoveryJob.class);

  public abstract void doDiscover();

  /**
   * The run only starts doDiscover; ending the job as success or failed is left to doDiscover.
   */
  public void doRun(Context cx) { doDiscover(); }

  public void addResult(String name, BValue result)
  {
    // A null result is skipped, so no slot is added under the name.
    if (result != null) add(name, result);
  }

  public BObixNetwork getObixNetwork() { return network; }

  private BObixNetwork network;
}
