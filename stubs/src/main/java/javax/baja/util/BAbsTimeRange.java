// Stand-in for the host framework's range of absolute times (a start and an end).
package javax.baja.util;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAbsTimeRange
  extends BStruct
{
  public static final Property startTime = newProperty(0, BAbsTime.NULL, null);
  public static final Property endTime = newProperty(0, BAbsTime.NULL, null);

  public void setStartTime(BAbsTime v) { set(startTime, v, null); }
  public void setEndTime(BAbsTime v) { set(endTime, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsTimeRange.class);
}
