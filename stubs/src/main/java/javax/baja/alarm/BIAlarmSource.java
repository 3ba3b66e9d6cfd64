// Stand-in for the host framework's alarm source interface: a source acknowledges its own alarms.
package javax.baja.alarm;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIAlarmSource
  extends BInterface
{
  /** Acknowledge an alarm of this source; true when it is acknowledged now. */
  BBoolean ackAlarm(BAlarmRecord record);

  Type TYPE = Sys.loadType(BIAlarmSource.class);
}
