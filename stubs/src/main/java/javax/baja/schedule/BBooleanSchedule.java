// Stand-in for the host framework's boolean schedule: a weekly schedule whose output is on or off.
package javax.baja.schedule;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanSchedule
  extends BWeeklySchedule
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanSchedule.class);
}
