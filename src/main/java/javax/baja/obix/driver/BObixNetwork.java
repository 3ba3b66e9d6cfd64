package javax.baja.obix.driver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The network of oBIX servers this station is a client of. Work for the servers (discovery
 * fetches, imports, exports) is queued and done one after the other on the network's thread.
 */
public class BObixNetwork
  extends BDeviceNetwork
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixNetwork.class);

  public Type getDeviceType() { return BObixClient.TYPE; }

  public Type getDeviceFolderType() { return BDeviceFolder.TYPE; }

  /** Queues the work on the network's thread. */
  public synchronized void enqueue(Runnable r)
  {
    // Created on first use, and again after stopped() clears it.
    if (worker == null)
      worker = Executors.newSingleThreadExecutor(t -> { Thread th = new Thread(t, "Obix:" + getName()); th.setDaemon(true); return th; });
    worker.execute(r);
  }

  public void stopped() throws Exception
  {
    // Shares the lock with enqueue, so a task can't be queued on a worker being shut down.
    super.stopped();
    synchronized (this)
    {
      // Interrupts the running task and drops the queued ones.
      if (worker != null) worker.shutdownNow();
      worker = null;
    }
  }

  /**
   * Checks a limit of the oBIX driver's licence (e.g. the schedules of foreign servers): null where
   * the licence allows it, else why not.
   */
  public String checkObixLimit(String limit)
  {
    try
    {
      // Every limit checks the same feature. The limit only names the case in the message.
      Sys.getLicenseManager().checkFeature("tridium", "obixDriver");
    }
    catch (FeatureNotLicensedException e)
    {
      return "oBIX driver not licensed (" + limit + "): " + e.getMessage();
    }
    return null;
  }

  private ExecutorService worker;
}
