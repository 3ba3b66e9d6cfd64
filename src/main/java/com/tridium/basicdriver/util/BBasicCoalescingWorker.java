package com.tridium.basicdriver.util;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.CoalesceQueue;
import javax.baja.util.Queue;

/**
 * <p> In many cases the accumulated execution of
 * queued items is sufficient without the capability
 * to execute them all. For example, if repeated calls
 * to set a property exceed the threshold where they can
 * be executed, it is sufficient to skip over multiple
 * calls to set the property and execute only the most
 * recent setting.</p>
 *
 * <p>A queue which coalesces objects placed on the queue
 * can make this happen.</p>
 *
 * @see javax.baja.util.Worker
 * @see javax.baja.util.CoalesceQueue
 **/
@NiagaraType
public class BBasicCoalescingWorker extends com.tridium.basicdriver.util.BBasicWorker
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBasicCoalescingWorker.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ///////////////////////////////////////////////////////////////////
  // Constructor
  ///////////////////////////////////////////////////////////////////

  /**
   * Default Constructor
   */
  public BBasicCoalescingWorker()
  {
  }

  /**
   * Utility method to construct queue.  Subclasses
   * may provide different queue types.
   *
   * @param size maximum queue size
   */
  protected Queue makeQueue(int size)
  {
    return new CoalesceQueue(size);
  }

  protected String getWorkerThreadName() { return ("BscClscWkr:" + getParent().getName() + ":" + getName()); }
}
