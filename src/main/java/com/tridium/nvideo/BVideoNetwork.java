/*
 * Base video network with a foxVideoStreamPreferred flag and an Async worker. Work posted through
 * getAsync goes into a queue that a worker thread drains. The worker's life follows the network's:
 * it starts after the network has started and stops before the network stops.
 */
package com.tridium.nvideo;

import com.tridium.ndriver.BNNetwork;
import com.tridium.videoDriver.BIVideoNetwork;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

/**
 * BVideoNetwork is the base network of the video drivers. Its async worker runs the
 * cameras' control helpers.
 */
@NiagaraType
@NiagaraProperty(
  name = "foxVideoStreamPreferred",
  type = "boolean",
  defaultValue = "false"
)
public abstract class BVideoNetwork
  extends BNNetwork
  implements BIVideoNetwork
{
  public static final Property foxVideoStreamPreferred = newProperty(0, false, null);

  public boolean getFoxVideoStreamPreferred() { return getBoolean(foxVideoStreamPreferred); }

  public void setFoxVideoStreamPreferred(boolean v) { setBoolean(foxVideoStreamPreferred, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoNetwork.class);

  @Override
  public void started() throws Exception
  {
    super.started();
    // The worker's thread name is the network's name plus ".async", so each network's thread can
    // be told apart.
    async.worker.start(getName() + ".async");
  }

  @Override
  public void stopped() throws Exception
  {
    // The worker is stopped first, before the network's own stopped logic runs.
    async.worker.stop();
    super.stopped();
  }

  /** The worker that runs posted work (camera control) off the caller's thread. */
  public Async getAsync() { return async; }

  public static final class Async
  {
    /**
     * Only enqueues the task. The worker thread runs it, not the caller.
     */
    public void post(Runnable r) { queue.enqueue(r); }

    private final Queue queue = new Queue();
    /**
     * The worker is built on this same queue, so it runs whatever post enqueues.
     */
    private final Worker worker = new Worker(queue);
  }

  /**
   * Created with the network and never replaced, so getAsync always returns the same, non-null
   * instance.
   */
  private final Async async = new Async();
}
