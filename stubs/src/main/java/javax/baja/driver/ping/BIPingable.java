// Stand-in for the host framework's pingable interface: a network or device whose health its ping monitor keeps.
package javax.baja.driver.ping;

import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.status.BStatus;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPingable
  extends BInterface
{
  BPingHealth getHealth();
  BStatus getStatus();
  void setStatus(BStatus v);
  BAlarmSourceInfo getAlarmSourceInfo();
  void pingOk();
  void pingFail(String cause);

  Type TYPE = Sys.loadType(BIPingable.class);
}
