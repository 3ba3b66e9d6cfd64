// Stand-in for the host framework's bridge from a platform service's alarms to their listeners.
package com.tridium.platform.alarm;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPlatformAlarmProxy
  extends BComponent
{
  /** The last alarm record fired. */
  public static final Property lastAlarm = newProperty(1, new BPlatformServiceAlarmRecord(), null);
  public BPlatformServiceAlarmRecord getLastAlarm() { return (BPlatformServiceAlarmRecord)get(lastAlarm); }

  public BPlatformAlarmSupport getAlarmSupport() { return support; }
  public void setAlarmSupport(BPlatformAlarmSupport support) { this.support = support; }

  public void addPlatformServiceAlarmListener(PlatformServiceAlarmListener l) { listeners.add(l); }
  public void removePlatformServiceAlarmListener(PlatformServiceAlarmListener l) { listeners.remove(l); }

  public void firePlatformServiceAlarmEvent(BPlatformServiceAlarmRecord alarm)
  {
    set(lastAlarm, alarm, null);
    for (PlatformServiceAlarmListener l : listeners) l.platformServiceAlarm(alarm);
  }

  private BPlatformAlarmSupport support;
  private final CopyOnWriteArrayList<PlatformServiceAlarmListener> listeners = new CopyOnWriteArrayList<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlatformAlarmProxy.class);
}
