// Stand-in for the host's station-to-station driver: the network of remote stations (no fox link here).
package com.tridium.nd;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.ThreadPoolWorker;

public class BNiagaraNetwork
  extends BDeviceNetwork
{
  public Type getDeviceType() { return BNiagaraStation.TYPE; }
  public Type getDeviceFolderType() { return javax.baja.driver.BDeviceFolder.TYPE; }

  /** The station of the name, or null. */
  public BNiagaraStation getStation(String name)
  {
    for (javax.baja.driver.BDevice d : getDevices())
      if (d instanceof BNiagaraStation && ((BNiagaraStation)d).getStationName().equals(name)) return (BNiagaraStation)d;
    return null;
  }

  /** The network's devices (stations), as a list. */
  public java.util.List<javax.baja.driver.BDevice> getBDeviceList() { return java.util.Arrays.asList(getDevices()); }

  /** The network's workers for asynchronous jobs and actions. */
  public Workers getWorkers() { return workers; }

  public static class Workers
  {
    /** Run the job on the workers' thread. */
    public synchronized void process(Runnable r)
    {
      if (worker == null) { worker = new ThreadPoolWorker(queue); worker.start("NiagaraNetwork"); }
      queue.enqueue(r);
    }

    /** Queue the work (an action's invocation) on the workers. */
    public void postAsync(Runnable r) { process(r); }

    private final javax.baja.util.Queue queue = new javax.baja.util.Queue();
    private ThreadPoolWorker worker;
  }

  private final Workers workers = new Workers();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraNetwork.class);
}
