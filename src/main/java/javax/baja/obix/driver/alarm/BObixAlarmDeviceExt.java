/*
 * Sits under an oBIX client device, accepts only alarm imports as children, and starts alarm
 * discovery jobs from the client's lobby value. Actions that are posted are not run on the
 * caller's thread: post queues each invocation on the network's single worker thread. They
 * therefore run one after another with the other oBIX work for the network.
 */
package javax.baja.obix.driver.alarm;

import javax.baja.driver.BDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.BObixNetwork;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

/**
 * Alarm device extension of a BObixClient: discovers the server's alarm feeds and holds the alarm
 * imports that route the server's alarms into this station.
 */
@NiagaraType
public class BObixAlarmDeviceExt
  extends BDeviceExt
{
  public static final Action getClient = newAction(4, null);
  public static final Action submitAlarmDiscoveryJob = newAction(4, null);

  public BOrd submitAlarmDiscoveryJob() { return (BOrd)invoke(submitAlarmDiscoveryJob, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObixAlarmDeviceExt.class);

  public BOrd doGetClient() { return getObixClient().getSlotPathOrd(); }

  public BOrd doSubmitAlarmDiscoveryJob(Context cx)
  {
    // The job starts from the client's lobby property value, so discovery begins at the server's
    // lobby href; the ord that submit gives back is returned.
    return new BObixAlarmDiscoveryJob(this, getObixClient().get("lobby")).submit(cx);
  }

  public boolean isChildLegal(BComponent child)
  {
    return child instanceof BObixAlarmImport;
  }

  /** The type of the imports this ext makes. */
  public Type getAlarmImportType() { return BObixAlarmImport.TYPE; }

  /**
   * The parent must be a BObixClient; anywhere else this cast throws ClassCastException.
   */
  public BObixClient getObixClient() { return (BObixClient)getParent(); }

  public BObixNetwork getObixNetwork() { return getObixClient().getObixNetwork(); }

  public IFuture post(Action a, BValue arg, Context cx)
  {
    getObixNetwork().enqueue(new Invocation(this, a, arg, cx));
    // No future is returned, so callers of post cannot wait on the queued action.
    return null;
  }
}
