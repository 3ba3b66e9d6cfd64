// Stand-in for the host framework's listener of platform service alarms.
package com.tridium.platform.alarm;

public interface PlatformServiceAlarmListener
{
  void platformServiceAlarm(BPlatformServiceAlarmRecord alarm);
}
