package com.tridium.basicdriver.util;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BWorker;
import javax.baja.util.IFuture;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

/**
 * <p> BBasicWorker enqueues objects implementing Runnable
 * and executes them in order on a separate thread.  A maximum
 * queue size can be specified.</p>
 *
 * @see javax.baja.util.Queue
 * @see javax.baja.util.Worker
 * @see javax.baja.util.IFuture
 * @see javax.baja.util.BWorker
 *
 **/
@NiagaraType
@NiagaraProperty(name = "maxQueueSize",
  type = "int",
  defaultValue = "256")

public class BBasicWorker
  extends BWorker
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "maxQueueSize"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code maxQueueSize} property.
   * @see com.tridium.basicdriver.util.BBasicWorker#getMaxQueueSize
   * @see com.tridium.basicdriver.util.BBasicWorker#setMaxQueueSize
   */
  @Generated
  public static final Property maxQueueSize = newProperty(0, 256, null);

  @Generated
  public int getMaxQueueSize() { return getInt(maxQueueSize); }

  @Generated
  public void setMaxQueueSize(int v) { setInt(maxQueueSize, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBasicWorker.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ///////////////////////////////////////////////////////////////////
  // Operations
  ///////////////////////////////////////////////////////////////////

  /**
   * @see javax.baja.util.Worker#post
   */
  public final IFuture post(Runnable r)
  {
    // Eliminate possibility of
    // operating with a null queue.

    if(!isRunning() || (queue == null))
    {
      throw new NotRunningException();
    }
    else
    {
      queue.enqueue(r);
      return null;
    }
  }

  /**
   * Utility method to construct queue.  Subclasses
   * may provide different queue types.
   *
   * @param size maximum queue size
   */
  protected Queue makeQueue(int size)
  {
    return new Queue(size);
  }

  /**
   * @see javax.baja.util.Worker
   */
  public final Worker getWorker()
  {
    if(worker == null)
    {
      queue = makeQueue(getMaxQueueSize());
      worker = new Worker(queue);
    }
    return worker;
  }

  /**
   * Returns the current number of objects on the queue.
   *
   * @return the size of the work queue.
   */
  public int getSize()
  {
    return queue.size();
  }

  /**
   * Get the maximum size the queue can become.
   *
   * @return the maximum size the queue can become.
   */
  public int getMaxSize()
  {
    return queue.maxSize();
  }

  /**
   * Provide for a customized thread name used in the
   * creation of the worker thread.<br>
   * Default value is
   * "BscWkr:" + getParent().getName() + ":" + getName();
   *
   * @see javax.baja.util.BWorker
   */
  protected String getWorkerThreadName()
  {
    return ("BscWkr:" + getParent().getName() + ":" + getName());
  }

  public void changed(Property property, Context context)
  {
    super.changed(property, context);

  // If not in a running state,
  // do not perform any more
  // property changed logic.

    if (!isRunning())
    {
      return;
    }

  // Handle properties internal to this component

    if(property.equals(maxQueueSize))
    {
      if(queue != null)
      {
      // Must shutdown the worker
      // before we blast the queue.

        stopWorker();
        queue = null;
        worker = null;

      // Create the queue and create worker
      // then run startWorker to re-create
      // and start the internal thread.

        getWorker();
        startWorker();
      }
    }
  }

  /**
   * No-op hook; final, so subclasses cannot override it.
   */
  protected final void basicWorkerChanged(Property property, Context context) {}


  private Queue queue = null;
  private Worker worker = null;
}
