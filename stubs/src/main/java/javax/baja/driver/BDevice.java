// Stand-in for the host framework's driver device: status from its network, enable and ping health, ping action.
package javax.baja.driver;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.driver.ping.BPingHealth;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDevice
  extends BComponent
  implements javax.baja.driver.ping.BIPingable
{
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Property health = newProperty(Flags.READONLY, new BPingHealth(), null);
  public BPingHealth getHealth() { return (BPingHealth)get(health); }

  public static final Property alarmSourceInfo = newProperty(0, new BAlarmSourceInfo(), null);
  public BAlarmSourceInfo getAlarmSourceInfo() { return (BAlarmSourceInfo)get(alarmSourceInfo); }
  public void setAlarmSourceInfo(BAlarmSourceInfo v) { set(alarmSourceInfo, v, null); }

  public static final Action ping = newAction(Flags.ASYNC, null);
  public void ping() { invoke(ping, null, null); }

  public static final Action upload = newAction(Flags.ASYNC, null);
  public static final Action download = newAction(Flags.ASYNC, null);

  public static final Action ackAlarm = newAction(Flags.HIDDEN, new BAlarmRecord(), null);
  public BBoolean ackAlarm(BAlarmRecord record) { return (BBoolean)invoke(ackAlarm, record, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDevice.class);

////////////////////////////////////////////////////////////////
// Driver
////////////////////////////////////////////////////////////////

  public abstract Type getNetworkType();

  /** Talk to the device and call pingOk() or pingFail(cause). */
  public abstract void doPing() throws Exception;

  public BDeviceNetwork getNetwork()
  {
    for (BComponent c = getParentComponent(); c != null; c = c.getParentComponent())
      if (c instanceof BDeviceNetwork) return (BDeviceNetwork)c;
    return null;
  }

  public boolean isDisabled() { return getStatus().isDisabled(); }
  public boolean isFault() { return getStatus().isFault(); }
  public boolean isDown() { return getStatus().isDown(); }

  public void pingOk() { getHealth().pingOk(); updateStatus(); }

  public void pingFail(String cause)
  {
    getHealth().pingFail(cause);
    updateStatus();
    BDeviceNetwork net = getNetwork();
    if (net != null) net.getMonitor().pingFail(this);
  }
  /** The device's configuration can't be worked with: no comms at all. */
  public boolean isFatalFault() { return false; }

  public void configFail(String cause) { configFault = cause; updateStatus(); }

  public void configOk() { configFault = null; updateStatus(); }

  /** Disabled or in fault with its network, down when its last ping failed. */
  public void updateStatus()
  {
    BDeviceNetwork net = getNetwork();
    int bits = 0;
    if (!getEnabled() || (net != null && net.isDisabled())) bits |= BStatus.DISABLED;
    String cause = configFault != null ? configFault : net != null && net.isFault() ? net.getFaultCause() : null;
    if (cause != null) bits |= BStatus.FAULT;
    if (getHealth().isDown()) bits |= BStatus.DOWN;
    setFaultCause(cause == null ? "" : cause);
    setStatus(BStatus.make(bits));
  }

  public void started() throws Exception
  {
    super.started();
    BDeviceNetwork net = getNetwork();
    if (net == null || !net.getType().is(getNetworkType()))
      configFault = "not under a " + getNetworkType();
    updateStatus();
  }

  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (isRunning() && p == enabled) updateStatus();
  }

  /** An alarm of this device with no native acknowledgement is acknowledged here. */
  public BBoolean doAckAlarm(BAlarmRecord record)
  {
    record.setAcked(true);
    return BBoolean.TRUE;
  }

  public void doUpload() {}

  public void doDownload() {}

  private volatile String configFault;
}
