package com.tridium.exporttags.util;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BWorker;
import javax.baja.util.IFuture;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

@NiagaraType
@NiagaraProperty(
  name = "maxQueueSize",
  type = "int",
  defaultValue = "1000",
  facets = @Facet("BFacets.makeInt(null, 1, Integer.MAX_VALUE)")
)
public final class BExportTagWorker 
  extends BWorker 
{
/*
  <property name="maxQueueSize" type="int" default="1000">
    <facets>
      <sdk:BFacets.makeInt(null, 1, Integer.MAX_VALUE)/>
    </facets>
  </property>
*/

////////////////////////////////////////////////////////////////
// Property "maxQueueSize"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code maxQueueSize} property.
   * @see #getMaxQueueSize
   * @see #setMaxQueueSize
   */
  @Generated
  public static final Property maxQueueSize = newProperty(0, 1000, BFacets.makeInt(null, 1, Integer.MAX_VALUE));

  /**
   * Get the {@code maxQueueSize} property.
   * @see #maxQueueSize
   */
  @Generated
  public int getMaxQueueSize() { return getInt(maxQueueSize); }

  /**
   * Set the {@code maxQueueSize} property.
   * @see #maxQueueSize
   */
  @Generated
  public void setMaxQueueSize(int v) { setInt(maxQueueSize, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BExportTagWorker.class);

  public final IFuture post(Runnable work)
  {
    if (isRunning() && queue != null)
    {
      queue.enqueue(work);
    }
    else
    {
      throw new NotRunningException();
    }
    return null;
  }

  public void changed(Property prop, Context cx)
  {
    super.changed(prop, cx);

    if (isRunning() && maxQueueSize.equals(prop))
    {
      if (queue != null)
      {
        stopWorker();
        queue = null;
        worker = null;
        getWorker();
        startWorker();
      }
    }
  }



  public final Worker getWorker()
  {
    if (worker == null)
    {
      queue = new Queue(getMaxQueueSize());
      worker = new Worker(queue);
    }
    return worker;
  }

  /** Thread name */
  protected String getWorkerThreadName()
  {
    return "ExportTagWorker:" + getParent().getName() + ":"  + getName();
  }

  private Queue queue = null;
  private Worker worker = null;

}
