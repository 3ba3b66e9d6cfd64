// Stand-in for the host framework's driver network: status, enable, configuration fault, ping of its devices.
package javax.baja.driver;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.driver.ping.BPingHealth;
import javax.baja.driver.ping.BPingMonitor;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDeviceNetwork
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

  public static final Property monitor = newProperty(0, new BPingMonitor(), null);
  public BPingMonitor getMonitor() { return (BPingMonitor)get(monitor); }
  public void setMonitor(BPingMonitor v) { set(monitor, v, null); }

  /** Ping every device of the network. */
  public static final Action ping = newAction(Flags.ASYNC, null);
  public void ping() { invoke(ping, null, null); }

  public static final Action upload = newAction(Flags.ASYNC, null);
  public static final Action download = newAction(Flags.ASYNC, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);

////////////////////////////////////////////////////////////////
// Driver
////////////////////////////////////////////////////////////////

  public abstract Type getDeviceType();

  public abstract Type getDeviceFolderType();

  public BDeviceNetwork getNetwork() { return this; }

  /** The devices below this network, in its folders too. */
  public BDevice[] getDevices()
  {
    List<BDevice> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BDevice[0]);
  }

  private static void collect(BComponent c, List<BDevice> list)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (kid instanceof BDevice) list.add((BDevice)kid);
      else if (kid instanceof BDeviceFolder) collect(kid, list);
    }
  }

  public Logger getLogger() { return Logger.getLogger(getType().getModuleName()); }

  public boolean isDisabled() { return getStatus().isDisabled(); }
  public boolean isFault() { return getStatus().isFault(); }
  public boolean isDown() { return getStatus().isDown(); }

  /** The licence was refused or the configuration is wrong: the network is in fault and does no comms. */
  public void configFail(String cause)
  {
    configFault = cause;
    updateStatus();
  }

  public void configOk()
  {
    configFault = null;
    updateStatus();
  }

  public void pingOk() { getHealth().pingOk(); updateStatus(); }

  public void pingFail(String cause) { getHealth().pingFail(cause); updateStatus(); getMonitor().pingFail(this); }

  public void updateStatus()
  {
    int bits = 0;
    if (!getEnabled()) bits |= BStatus.DISABLED;
    if (configFault != null) bits |= BStatus.FAULT;
    if (getHealth().isDown()) bits |= BStatus.DOWN;
    setFaultCause(configFault == null ? "" : configFault);
    setStatus(BStatus.make(bits));
    for (BDevice d : getDevices()) d.updateStatus();
  }

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  /** A network whose configuration is sound pings its devices periodically. */
  public void started() throws Exception
  {
    super.started();
    updateStatus();
    if (configFault == null && getMonitor().getPingEnabled())
      pingTicket = Clock.schedulePeriodically(this, getMonitor().getPingFrequency(), ping, null);
  }

  public void stopped() throws Exception
  {
    super.stopped();
    if (pingTicket != null) pingTicket.cancel();
    pingTicket = null;
  }

  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (isRunning() && p == enabled) updateStatus();
  }

  public void doPing()
  {
    if (isFault() || isDisabled()) return;
    for (BDevice d : getDevices())
    {
      if (!d.getEnabled()) continue;
      try { d.doPing(); }
      catch (Exception e) { d.pingFail(String.valueOf(e)); }
    }
  }

  public void doUpload() {}

  public void doDownload() {}

  private volatile String configFault;
  private Clock.Ticket pingTicket;
}
