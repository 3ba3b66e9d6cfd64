package javax.baja.obix.driver.schedule;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.control.trigger.BIntervalTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.driver.util.BDescriptor;
import javax.baja.driver.util.BDescriptorState;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.driver.BObixClient;
import javax.baja.obix.driver.BObixNetwork;
import javax.baja.schedule.BAbstractSchedule;
import javax.baja.schedule.BBooleanSchedule;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

/**
 * Used to push Niagara schedule to an Obix server.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(
                name = "executionTime",
                type = "BTimeTrigger",
                defaultValue = "new BTimeTrigger(BIntervalTriggerMode.make(BRelTime.makeMinutes(5)))"
                ,
                override = true
        )
        ,
        @NiagaraProperty(
                name = "subordinate",
                type = "String",
                defaultValue = ""
        )
        ,
        @NiagaraProperty(
                name = "subordinateExpires",
                type = "BAbsTime",
                defaultValue = "Clock.time()",
                flags = 3
        )
        ,
        @NiagaraProperty(
                name = "supervisor",
                type = "BOrd",
                defaultValue = "BOrd.NULL",
                flags = 8
                ,
                facets = @Facet(name = "BFacets.TARGET_TYPE", value = "\"baja:Component\"")
        )
        ,
        @NiagaraProperty(
                name = "supervisorVersion",
                type = "BAbsTime",
                defaultValue = "BAbsTime.NULL",
                flags = 3
        )
})
@NiagaraAction(
        name = "forceSync"
)
public class BObixScheduleExport
        extends BDescriptor
        implements BIStatus {
  /*-
  class BObixScheduleExport
    extends BDescriptor
    implements BIStatus
  {

    property executionTime : BTimeTrigger
      -override-
      = new BTimeTrigger(BIntervalTriggerMode.make(BRelTime.makeMinutes(5)))

    property subordinate : String = ""

    property subordinateExpires : BAbsTime
      -transient-
      -readonly-
      = Clock.time()

    property supervisor : BOrd
      -summary-
      = BOrd.NULL
      {
        facets
        {
          BFacets.TARGET_TYPE = BString.make("baja:Component")
        }
      }

    property supervisorVersion : BAbsTime
      -transient-
      -readonly-
      = BAbsTime.NULL

    action forceSync()
  }
  -*/

  /*
  <editor-fold defaultstate="collapsed" desc="generated code">
*/

  /**
   * Slot for the {@code executionTime} property.
   */
  @Generated
  public static final Property executionTime = newProperty(0,
          new BTimeTrigger(BIntervalTriggerMode.make(BRelTime.makeMinutes(5))), null);

  /**
   * Slot for the {@code subordinate} property.
   *
   * @see #getSubordinate
   * @see #setSubordinate
   */
  @Generated
  public static final Property subordinate = newProperty(0, "", null);

  /**
   * Get the {@code subordinate} property.
   *
   * @see #subordinate
   */
  @Generated
  public String getSubordinate() {
    return getString(subordinate);
  }

  /**
   * Set the {@code subordinate} property.
   *
   * @see #subordinate
   */
  @Generated
  public void setSubordinate(String v) {
    setString(subordinate, v, null);
  }

  /**
   * Slot for the {@code subordinateExpires} property.
   *
   * @see #getSubordinateExpires
   * @see #setSubordinateExpires
   */
  @Generated
  public static final Property subordinateExpires = newProperty(3,
          Clock.time(), null);

  /**
   * Get the {@code subordinateExpires} property.
   *
   * @see #subordinateExpires
   */
  @Generated
  public BAbsTime getSubordinateExpires() {
    return (BAbsTime) get(subordinateExpires);
  }

  /**
   * Set the {@code subordinateExpires} property.
   *
   * @see #subordinateExpires
   */
  @Generated
  public void setSubordinateExpires(BAbsTime v) {
    set(subordinateExpires, v, null);
  }

  /**
   * Slot for the {@code supervisor} property.
   *
   * @see #getSupervisor
   * @see #setSupervisor
   */
  @Generated
  public static final Property supervisor = newProperty(8,
          BOrd.NULL, BFacets.make("targetType", "baja:Component"));

  /**
   * Get the {@code supervisor} property.
   *
   * @see #supervisor
   */
  @Generated
  public BOrd getSupervisor() {
    return (BOrd) get(supervisor);
  }

  /**
   * Set the {@code supervisor} property.
   *
   * @see #supervisor
   */
  @Generated
  public void setSupervisor(BOrd v) {
    set(supervisor, v, null);
  }

  /**
   * Slot for the {@code supervisorVersion} property.
   *
   * @see #getSupervisorVersion
   * @see #setSupervisorVersion
   */
  @Generated
  public static final Property supervisorVersion = newProperty(3,
          BAbsTime.NULL, null);

  /**
   * Get the {@code supervisorVersion} property.
   *
   * @see #supervisorVersion
   */
  @Generated
  public BAbsTime getSupervisorVersion() {
    return (BAbsTime) get(supervisorVersion);
  }

  /**
   * Set the {@code supervisorVersion} property.
   *
   * @see #supervisorVersion
   */
  @Generated
  public void setSupervisorVersion(BAbsTime v) {
    set(supervisorVersion, v, null);
  }

  /**
   * Slot for the {@code forceSync} action.
   *
   * @see #forceSync()
   */
  @Generated
  public static final Action forceSync = newAction(0, null);

  /**
   * Invoke the {@code forceSync} action.
   *
   * @see #forceSync
   */
  @Generated
  public void forceSync() {
    invoke(forceSync, null, null);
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
  public static final Type TYPE = Sys.loadType(BObixScheduleExport.class);
/*
</editor-fold>
*/

  ////////////////////////////////////////////////////////////////
// Overrides
////////////////////////////////////////////////////////////////

  /**
   * Callback when component enters steady state.
   */
  @Override
  public final void atSteadyState()
          throws Exception {
    super.atSteadyState();
    if (!isDisabled()) {
      getObixNetwork().enqueue(new Runnable() {
        @Override
        public void run() {
          checkObixLicense();
        }
      });
    }
    sExportAtSteadyState();
  }

  /**
   * Callback when a property changes.
   */
  @Override
  public void changed(Property p, Context cx) {
    super.changed(p, cx);
    if (!isRunning()) {
      return;
    }

    if (p.equals(enabled)) {
      if (!isDisabled()) {
        checkObixLicense();
      }
    }
  }

  ////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  /**
   * Push the supervisor schedule to the subordinate unless it is
   * already in sync.
   */
  public void doExecute() {
    executeInProgress();
    try {
      if (fatalFault) {
        executeFail(fatalFaultCause);
        return;
      }

      if (!(getSchedule() instanceof BBooleanSchedule)) {
        executeFail("Wrong Source Schedule Type:" + getSchedule().getType());
        return;
      }

      // skip the update while the subordinate is still valid and the schedule is unchanged
      if (getSubordinateExpires().isAfter(getExecutionTime().getNextTrigger())
              && getSupervisorVersion().equals(getVersionOf(getSchedule()))) {
        setFaultCause("");
        setState(BDescriptorState.idle);
        updateStatus();
        return;
      }

      getObixScheduleDeviceExt().execute(this);
      setSupervisorVersion(getVersionOf(getSchedule()));
      executeOk();
    } catch (Exception e) {
      getLogger().log(Level.SEVERE, "Obix Schedule Export", e);
      executeFail(e);
    }
  }

  public void doForceSync() {
    setSupervisorVersion(BAbsTime.NULL);
    setSubordinateExpires(BAbsTime.NULL);
    setState(BDescriptorState.idle);
    execute();
  }

  ////////////////////////////////////////////////////////////////
// BObixScheduleExport methods
////////////////////////////////////////////////////////////////

  public Logger getLogger() {
    return getObixScheduleDeviceExt().getLogger();
  }

  public BObixClient getObixClient() {
    return getObixScheduleDeviceExt().getObixClient();
  }

  public BObixScheduleDeviceExt getObixScheduleDeviceExt() {
    if (deviceExt != null) {
      return deviceExt;
    }
    BComplex p = getParent();
    while (true) {
      if (p instanceof BObixScheduleDeviceExt) {
        break;
      } else if (p == null) {
        throw new IllegalStateException();
      } else {
        p = p.getParent();
      }
    }
    deviceExt = (BObixScheduleDeviceExt) p;
    return deviceExt;
  }

  public BObixNetwork getObixNetwork() {
    return getObixClient().getObixNetwork();
  }

  /**
   * Resolve the supervisor ord to the source schedule.
   * Throws an exception if it cannot be resolved.
   */
  public BAbstractSchedule getSchedule() {
    BAbstractSchedule ret = null;
    try {
      ret = (BAbstractSchedule) getSupervisor().resolve(this).get();
    } catch (Exception x) {
      throw new BajaRuntimeException(getSupervisor().toString(null), x);
    }

    if (ret == null) {
      throw new IllegalArgumentException("Cannot resolve: " + getSupervisor().toString(null));
    }

    return ret;
  }

  /**
   * Schedule this action to be invoked on the obix network's queue,
   * except for execute.
   */
  @Override
  public IFuture post(Action a, BValue arg, Context cx) {
    if (a == execute) {
      return super.post(a, arg, cx);
    }

    getObixNetwork().enqueue(new Invocation(this, a, arg, cx));
    return null;
  }

  /**
   * Schedule this action to be invoked on the obix network's queue.
   */
  public IFuture postExecute(Action a, BValue arg, Context cx) {
    getObixNetwork().enqueue(new Invocation(this, a, arg, cx));
    return null;
  }

  /**
   * Callback when the component is stopped.
   */
  @Override
  public void stopped()
          throws Exception {
    setStatus(BStatus.down);
    deviceExt = null;
    super.stopped();
  }

  protected static BAbsTime getVersionOf(BAbstractSchedule sch) {
    return (BAbsTime) sch.get("lastModified");
  }

  /**
   * Hook for subclasses, called at the end of atSteadyState.
   */
  protected void sExportAtSteadyState() throws Exception {
  }

  ////////////////////////////////////////////////////////////////
// license checking
////////////////////////////////////////////////////////////////

  private void checkObixLicense() {
    Boolean isTridium;

    if (licenseChecked) {
      return;
    }

    isTridium = getObixClient().isTridiumServer();
    if (isTridium == null) {
      return;
    }

    if (!isTridium) {
      String licenseFault = getObixNetwork().checkObixLimit("foreignSchedule.limit");
      if (licenseFault != null) {
        configFatal(licenseFault);
      }
    }
    licenseChecked = true;
  }

  private void configFatal(String ffc) {
    fatalFault = true;
    fatalFaultCause = ffc;
    executeFail(ffc);
  }

  private BObixScheduleDeviceExt deviceExt = null;
  private boolean licenseChecked = false;
  private boolean fatalFault = false;
  private String fatalFaultCause = null;
}
