// Stand-in for the host framework's ping health record of a network or device (down, last ok, last fail, cause).
package javax.baja.driver.ping;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPingHealth
  extends BStruct
{
  public static final Property down = newProperty(Flags.READONLY, false, null);
  public boolean getDown() { return getBoolean(down); }

  public static final Property lastOkTime = newProperty(Flags.READONLY, BAbsTime.DEFAULT, null);
  public BAbsTime getLastOkTime() { return (BAbsTime)get(lastOkTime); }

  public static final Property lastFailTime = newProperty(Flags.READONLY, BAbsTime.DEFAULT, null);
  public BAbsTime getLastFailTime() { return (BAbsTime)get(lastFailTime); }

  public static final Property lastFailCause = newProperty(Flags.READONLY, "", null);
  public String getLastFailCause() { return getString(lastFailCause); }

  public boolean isDown() { return getDown(); }

  public void pingOk()
  {
    setBoolean(down, false, null);
    set(lastOkTime, BAbsTime.now(), null);
  }

  public void pingFail(String cause)
  {
    setBoolean(down, true, null);
    set(lastFailTime, BAbsTime.now(), null);
    setString(lastFailCause, cause == null ? "" : cause, null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPingHealth.class);
}
