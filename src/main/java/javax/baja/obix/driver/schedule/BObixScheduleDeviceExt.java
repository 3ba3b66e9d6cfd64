package javax.baja.obix.driver.schedule;

import java.util.logging.Logger;

import javax.baja.driver.util.BDescriptorDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.BObixNetwork;
import javax.baja.sys.Action;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

import obix.Uri;

/**
 * obix schedule device extension.
 */
@NiagaraType
@NiagaraActions({
        @NiagaraAction(
                name = "getClient",
                returnType = "BOrd",
                flags = 4
        )
        ,
        @NiagaraAction(
                name = "submitScheduleDiscoveryJob",
                returnType = "BOrd",
                flags = 4
        )
})
public class BObixScheduleDeviceExt
        extends BDescriptorDeviceExt {

  /*
  <editor-fold defaultstate="collapsed" desc="generated code">
*/

  /**
   * Slot for the {@code getClient} action.
   *
   * @see #getClient()
   */
  @Generated
  public static final Action getClient = newAction(4, null);

  /**
   * Invoke the {@code getClient} action.
   *
   * @see #getClient
   */
  @Generated
  public BOrd getClient() {
    return (BOrd) invoke(getClient, null, null);
  }

  /**
   * Slot for the {@code submitScheduleDiscoveryJob} action.
   *
   * @see #submitScheduleDiscoveryJob()
   */
  @Generated
  public static final Action submitScheduleDiscoveryJob = newAction(4, null);

  /**
   * Invoke the {@code submitScheduleDiscoveryJob} action.
   *
   * @see #submitScheduleDiscoveryJob
   */
  @Generated
  public BOrd submitScheduleDiscoveryJob() {
    return (BOrd) invoke(submitScheduleDiscoveryJob, null, null);
  }

  /**
   * Get the Type of this object.
   */
  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }

  /**
   * The Type of this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BObixScheduleDeviceExt.class);
/*
</editor-fold>
*/

  public void attach() {
    attached = true;
  }

  public void detach() {
    attached = false;
  }

  ////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public BOrd doGetClient() {
    return getObixClient().getSlotPathOrd();
  }

  public BOrd doSubmitScheduleDiscoveryJob(Context cx) {
    return new BObixScheduleDiscoveryJob(this, getObixClient().get("lobby")).submit(cx);
  }

  public void execute(BObixScheduleExport export) throws Exception {
    throw new UnsupportedOperationException("BObixScheduleDeviceExt.execute() not implemented");
  }

  public Type getDeviceType() {
    return BObixClient.TYPE;
  }

  @Override
  public final BIcon getIcon() {
    return icon;
  }

  public Logger getLogger() {
    if (log == null) {
      try {
        String name = getObixClient().getLogger().getName() + "-Schedules";
        log = Logger.getLogger(name);
      } catch (Exception x) {
        log = getObixClient().getLogger();
      }
    }
    return log;
  }

  public BObixClient getObixClient() {
    return (BObixClient) getParent();
  }

  public BObixNetwork getObixNetwork() {
    return getObixClient().getObixNetwork();
  }

  /**
   * Subclasses override this method to supply the schedule contract.
   *
   * @return the obix contract used to identify a schedule, null here
   */
  public Uri getScheduleContract() {
    return null;
  }

  public boolean isAttached() {
    return attached;
  }

  public IFuture post(Action a, BValue arg, Context cx) {
    getObixNetwork().enqueue(new Invocation(this, a, arg, cx));
    return null;
  }

  private static final BIcon icon = BIcon.make(BIcon.std("schedule.png"),
          BIcon.std("badges/add.png"));
  private boolean attached;
  private Logger log;
}
