// Stand-in for the host framework's descriptor of a driver transfer: enabled, its status, state and fault cause.
package javax.baja.driver.util;

import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDescriptor
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  /** "idle", "pending" or "inProgress". */
  public static final Property state = newProperty(Flags.READONLY | Flags.TRANSIENT, "idle", null);
  public String getState() { return getString(state); }
  public void setState(BDescriptorState v) { setString(state, v.getTag(), null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  /** When the transfer runs by itself. */
  public static final Property executionTime = newProperty(0, new javax.baja.control.trigger.BTimeTrigger(), null);
  public javax.baja.control.trigger.BTimeTrigger getExecutionTime() { return (javax.baja.control.trigger.BTimeTrigger)get(executionTime); }

  /** Run the transfer now (on the driver's queue). */
  public static final javax.baja.sys.Action execute = newAction(Flags.ASYNC, null);
  public void execute() { invoke(execute, null, null); }
  public void doExecute() throws Exception {}

  /** When the transfer last ran, last succeeded and last failed. */
  public static final Property lastAttempt = newProperty(Flags.READONLY, javax.baja.sys.BAbsTime.NULL, null);
  public static final Property lastSuccess = newProperty(Flags.READONLY, javax.baja.sys.BAbsTime.NULL, null);
  public static final Property lastFailure = newProperty(Flags.READONLY, javax.baja.sys.BAbsTime.NULL, null);

  public boolean isDisabled() { return !getEnabled(); }

  public void executeInProgress() { set(lastAttempt, javax.baja.sys.BAbsTime.now(), null); setState(BDescriptorState.inProgress); }

  public void executeOk()
  {
    set(lastSuccess, javax.baja.sys.BAbsTime.now(), null);
    setFaultCause("");
    setState(BDescriptorState.idle);
    updateStatus();
  }

  public void executeFail(String cause)
  {
    set(lastFailure, javax.baja.sys.BAbsTime.now(), null);
    setFaultCause(cause == null ? "" : cause);
    setState(BDescriptorState.idle);
    updateStatus();
  }

  public void executeFail(Throwable cause) { executeFail(String.valueOf(cause)); }

  /** Disabled, in fault (a fault cause) or ok. */
  public void updateStatus()
  {
    setStatus(isDisabled() ? BStatus.disabled : getFaultCause().isEmpty() ? BStatus.ok : BStatus.fault);
  }

  /**
   * getType is not overridden here; Niagara types return their own TYPE.
   */
  public static final Type TYPE = Sys.loadType(BDescriptor.class);
}
