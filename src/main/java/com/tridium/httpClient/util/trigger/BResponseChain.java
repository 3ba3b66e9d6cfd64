package com.tridium.httpClient.util.trigger;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.sys.engine.EngineManager;
import com.tridium.util.PrefixLogUtil;

import java.util.logging.Level;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.CoalesceQueue;
import javax.baja.util.ICoalesceable;

/**
 * This trigger allows you to set other clients to be sent when one or more conditions are met.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "targets",
    type = "BTargetClientList",
    defaultValue = "new BTargetClientList()"
  ),
  @NiagaraProperty(
    name = "delayBetweenEachRequest",
    type = "BRelTime",
    defaultValue = "BRelTime.make(50)",
    facets = {
      @Facet(name = "BFacets.SHOW_MILLISECONDS", value = "BBoolean.TRUE"),
      @Facet(name = "BFacets.MIN", value = "BRelTime.DEFAULT")
    }
  )
})
public class BResponseChain
  extends BResponseTrigger
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//region Property "targets"

  /**
   * Slot for the {@code targets} property.
   * @see #getTargets
   * @see #setTargets
   */
  @Generated
  public static final Property targets = newProperty(0, new BTargetClientList(), null);

  /**
   * Get the {@code targets} property.
   * @see #targets
   */
  @Generated
  public BTargetClientList getTargets() { return (BTargetClientList)get(targets); }

  /**
   * Set the {@code targets} property.
   * @see #targets
   */
  @Generated
  public void setTargets(BTargetClientList v) { set(targets, v, null); }

//endregion Property "targets"

//region Property "delayBetweenEachRequest"

  /**
   * Slot for the {@code delayBetweenEachRequest} property.
   * @see #getDelayBetweenEachRequest
   * @see #setDelayBetweenEachRequest
   */
  @Generated
  public static final Property delayBetweenEachRequest = newProperty(0, BRelTime.make(50L),
    BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE), BFacets.make(BFacets.MIN, BRelTime.DEFAULT)));

  /**
   * Get the {@code delayBetweenEachRequest} property.
   * @see #delayBetweenEachRequest
   */
  @Generated
  public BRelTime getDelayBetweenEachRequest() { return (BRelTime)get(delayBetweenEachRequest); }

  /**
   * Set the {@code delayBetweenEachRequest} property.
   * @see #delayBetweenEachRequest
   */
  @Generated
  public void setDelayBetweenEachRequest(BRelTime v) { set(delayBetweenEachRequest, v, null); }

//endregion Property "delayBetweenEachRequest"

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BResponseChain.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /*-
  class BResponseChain methods
  -*/
  private BAbsTime nextSend;

  @Override
  public void started()
  {
    if (Sys.isStation())
    {
      chainThread = new ChainThread();
      chainThread.start();
    }
  }

  @Override
  public void stopped()
  {
    if (Sys.isStation() && chainThread != null && chainThread.isAlive())
    {
      chainThread.interrupt();
    }
  }

  @Override
  protected void exec(HttpCommResponse response)
  {
    super.exec(response);
    queue.clear();
    nextSend = BAbsTime.now().add(getDelayBetweenEachRequest());
    getTargets().toList().forEach(client ->
    {
      BComponent clientComp = client.asObject().asComponent();

      PrefixLogUtil.logWithPrefix(
        HttpClientUtils.MAIN_LOGGER, Level.FINE, () -> "Response Chain queueing send for client: " + clientComp.getName(), this
      );

      queue.enqueue(new ClientSendTask(client));
    });
  }

  public int queueSize()
  {
    return queue.size();
  }

  /*-
  class ChainThread definition
  -*/
  class ChainThread
    extends Thread
  {
    private ChainThread()
    {
      super("ResponseChain" + BResponseChain.this.getName());
    }


    @Override
    public void run()
    {
      while (true)
      {
        try
        {
          //We can sleep for a bit, as there is no HTTP request that needs to go out immediately. We just need
          //to wait less than the delayBetweenEachRequest value.
          Thread.sleep(EngineManager.engineSleepPeriod * 2L);

          if (nextSend != null && BAbsTime.now().isAfter(nextSend))
          {
            Object task = queue.dequeue();
            if (task instanceof ClientSendTask)
            {
              nextSend = BAbsTime.now().add(BResponseChain.this.getDelayBetweenEachRequest());
              ((ClientSendTask)task).run();
            }
          }
        }
        /*-
        If the component stopped, just end the thread. -*/
        catch (InterruptedException e)
        {
          Thread.currentThread().interrupt();
          break;
        }
      }
    }
  }

  /*-
  class ClientSendTask definition
  -*/
  static class ClientSendTask
    implements Runnable, ICoalesceable
  {
    private final BIHttpCommClient client;

    ClientSendTask(BIHttpCommClient client)
    {
      this.client = client;
    }

    @Override
    public void run()
    {
      PrefixLogUtil.logWithPrefix(
        HttpClientUtils.MAIN_LOGGER, Level.FINE, () ->
          "Request chain sending request for " + client.asObject().asComponent().getName(), this
      );

      client.send();
    }

    @Override
    public Object getCoalesceKey()
    {
      return client.asObject().asComponent().getHandle();
    }

    @Override
    public ICoalesceable coalesce(ICoalesceable newObj)
    {
      return newObj;
    }

  }

  /*-
  class BResponseChain fields
  -*/

  private final CoalesceQueue queue = new CoalesceQueue();
  private ChainThread         chainThread;
}
