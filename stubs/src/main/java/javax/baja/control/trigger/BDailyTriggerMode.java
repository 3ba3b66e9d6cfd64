// Stand-in for the host framework's trigger rule: once a day at a time of day, on some weekdays, with a random delay.
package javax.baja.control.trigger;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BDaysOfWeekBits;

public class BDailyTriggerMode
  extends BTriggerMode
{
  public static final Property timeOfDay = newProperty(0, BTime.make(0, 0, 0, 0), null);
  public static final Property randomization = newProperty(0, BRelTime.make(0), null);
  public static final Property daysOfWeek = newProperty(0, BDaysOfWeekBits.DEFAULT, null);

  public static BDailyTriggerMode make() { return new BDailyTriggerMode(); }

  public static BDailyTriggerMode make(BTime time, BDaysOfWeekBits days, BRelTime randomization)
  {
    BDailyTriggerMode m = new BDailyTriggerMode();
    m.set(timeOfDay, time);
    m.set(daysOfWeek, days);
    m.set(BDailyTriggerMode.randomization, randomization);
    return m;
  }

  public BTime getTimeOfDay() { return (BTime)get(timeOfDay); }
  public BRelTime getRandomizationInterval() { return (BRelTime)get(randomization); }
  public BDaysOfWeekBits getDaysOfWeek() { return (BDaysOfWeekBits)get(daysOfWeek); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDailyTriggerMode.class);
}
