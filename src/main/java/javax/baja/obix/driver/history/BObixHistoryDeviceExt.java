package javax.baja.obix.driver.history;

import java.util.logging.Logger;

import javax.baja.driver.history.BHistoryDeviceExt;
import javax.baja.driver.util.BDescriptorState;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.BObixNetwork;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

/**
 * BObixHistoryDeviceExt is the history device extension for oBIX
 * clients.  It is used to handle the discovery and importing of
 * history definitions.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "retryDelay",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(0)",
    flags = 4
  ),
  @NiagaraProperty(
    name = "retryGroupSize",
    type = "int",
    defaultValue = "Integer.MAX_VALUE",
    flags = 4,
    facets = @Facet(name = "BFacets.MIN", value = "0")
  )
})

@NiagaraActions({
  @NiagaraAction(
    name = "getClient",
    returnType = "BOrd",
    flags = 4
  ),
  @NiagaraAction(
    name = "submitHistoryDiscoveryJob",
    returnType = "BOrd",
    flags = 4
  )
})
public class BObixHistoryDeviceExt
  extends BHistoryDeviceExt
{
  public void attach()
  {
    attached = true;
  }

  public void detach()
  {
    attached = false;
  }

  public BOrd doGetClient()
  {
    return getObixClient().getSlotPathOrd();
  }

  public BOrd doSubmitHistoryDiscoveryJob(Context cx)
  {
    return new BObixHistoryDiscoveryJob(
          this, getObixClient().get("lobby")).submit(cx);
  }

  public Type getImportDescriptorType()
  {
    return BObixHistoryImport.TYPE;
  }

  public Type getDeviceType()
  {
    return BObixClient.TYPE;
  }

  public Logger getLogger()
  {
    if (log == null)
    {
      try
      {
        log = Logger.getLogger(getObixClient().getLogger().getName() + "-Histories");
      }
      catch (Exception x)
      {
        log = getObixClient().getLogger();
      }
    }

    return log;
  }

  public BObixClient getObixClient()
  {
    return (BObixClient)getParent();
  }

  public BObixNetwork getObixNetwork()
  {
    return getObixClient().getObixNetwork();
  }

  public boolean isAttached()
  {
    return attached;
  }

  public IFuture post(Action a, BValue arg, Context cx)
  {
    getObixNetwork().enqueue(new Invocation(this, a, arg, cx));
    return null;
  }

//////////////////////////////////////////////////////////////////////////
// Invocation
//////////////////////////////////////////////////////////////////////////

  IFuture post(Invocation i)
  {
    // throttle retries of archives whose import is in fault
    if (i instanceof ArchiveInvocation)
    {
      BObixHistoryImport imp = ((ArchiveInvocation)i).getHistoryImport();

      if (imp.getStatus().isFault())
      {
        long now = Clock.ticks();
        long archiveOkTime = lastArchiveTicks +
                             getRetryDelay().getMillis();

        if (now > archiveOkTime)
        {
          // retry delay has elapsed, start a new retry group
          getObixNetwork().enqueue(i);
          lastArchiveTicks = now;
          groupCount = 1;
        }
        else // still within the retry delay
        {
          // check group count
          int groupSize = getRetryGroupSize();

          if (groupCount < groupSize)
          {
            getObixNetwork().enqueue(i);
            groupCount++;
          }
          else // group is full, skip
          {
            getLogger()
                .fine("Skipping import of " + imp.getName() +
                      " due to retry delay (now=" + now +
                      "; waiting until " + archiveOkTime + ')');

            imp.setState(BDescriptorState.idle);
          }
        }

        return null;
      }
    }

    getObixNetwork().enqueue(i);
    return null;
  }

//////////////////////////////////////////////////////////////////////////
// Debug
//////////////////////////////////////////////////////////////////////////

  @Override
  public void spy(SpyWriter out)
    throws Exception
  {
    out.startProps("ObixHistoryDeviceExt");
    out.prop("attached", attached);
    out.prop("lastArchiveTicks", lastArchiveTicks);
    out.prop("groupCount", groupCount);
    out.endProps();

    super.spy(out);
  }

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "retryDelay"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code retryDelay} property.
   * @see #getRetryDelay
   * @see #setRetryDelay
   */
  @Generated
  public static final Property retryDelay = newProperty(4, BRelTime.makeSeconds(0), null);

  /**
   * Get the {@code retryDelay} property.
   * @see #retryDelay
   */
  @Generated
  public BRelTime getRetryDelay() { return (BRelTime)get(retryDelay); }

  /**
   * Set the {@code retryDelay} property.
   * @see #retryDelay
   */
  @Generated
  public void setRetryDelay(BRelTime v) { set(retryDelay, v, null); }

////////////////////////////////////////////////////////////////
// Property "retryGroupSize"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code retryGroupSize} property.
   * @see #getRetryGroupSize
   * @see #setRetryGroupSize
   */
  @Generated
  public static final Property retryGroupSize = newProperty(4, Integer.MAX_VALUE, BFacets.make("min", 0));

  /**
   * Get the {@code retryGroupSize} property.
   * @see #retryGroupSize
   */
  @Generated
  public int getRetryGroupSize() { return getInt(retryGroupSize); }

  /**
   * Set the {@code retryGroupSize} property.
   * @see #retryGroupSize
   */
  @Generated
  public void setRetryGroupSize(int v) { setInt(retryGroupSize, v, null); }

////////////////////////////////////////////////////////////////
// Action "getClient"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code getClient} action.
   * @see #getClient()
   */
  @Generated
  public static final Action getClient = newAction(4, null);

  /**
   * Invoke the {@code getClient} action.
   * @see #getClient
   */
  @Generated
  public BOrd getClient() { return (BOrd)invoke(getClient, null, null); }

////////////////////////////////////////////////////////////////
// Action "submitHistoryDiscoveryJob"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code submitHistoryDiscoveryJob} action.
   * @see #submitHistoryDiscoveryJob()
   */
  @Generated
  public static final Action submitHistoryDiscoveryJob = newAction(4, null);

  /**
   * Invoke the {@code submitHistoryDiscoveryJob} action.
   * @see #submitHistoryDiscoveryJob
   */
  @Generated
  public BOrd submitHistoryDiscoveryJob() { return (BOrd)invoke(submitHistoryDiscoveryJob, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixHistoryDeviceExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private boolean attached;
  private Logger log;
  private long lastArchiveTicks;
  private int groupCount;
}
