// Stand-in for the host framework's time trigger: a component that fires fireTrigger when its time comes.
package javax.baja.control.trigger;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BTimeTrigger
  extends BComponent
{
  public static final javax.baja.sys.Property triggerMode = newProperty(0, BIntervalTriggerMode.make(true, javax.baja.sys.BTime.make(0, 0, 0, 0), javax.baja.sys.BTime.make(23, 59, 59, 0), javax.baja.sys.BRelTime.makeHours(1), javax.baja.util.BDaysOfWeekBits.DEFAULT), null);

  public BTimeTrigger() {}

  public BTimeTrigger(BTriggerMode mode) { set(triggerMode, mode); }

  public BTriggerMode getTriggerMode() { return (BTriggerMode)get(triggerMode); }

  public static final Topic fireTrigger = newTopic(0, null);
  public void fireFireTrigger(javax.baja.sys.BValue event) { fire(fireTrigger, event, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeTrigger.class);
}
