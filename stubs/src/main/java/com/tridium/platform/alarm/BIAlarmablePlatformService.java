// Stand-in for the host framework's interface of platform services that raise alarms.
package com.tridium.platform.alarm;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIAlarmablePlatformService
  extends BInterface
{
  void addPlatformServiceAlarmListener(PlatformServiceAlarmListener listener);
  void removePlatformServiceAlarmListener(PlatformServiceAlarmListener listener);
  void firePlatformServiceAlarmEvent(BPlatformServiceAlarmRecord alarmData);
  BBoolean ackAlarm(BPlatformServiceAlarmRecord alarmData);

  Type TYPE = Sys.loadType(BIAlarmablePlatformService.class);
}
