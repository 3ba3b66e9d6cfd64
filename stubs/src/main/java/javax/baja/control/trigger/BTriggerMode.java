// Stand-in for the host framework's base of a time trigger's firing rule.
package javax.baja.control.trigger;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTriggerMode
  extends BStruct
{
  /** The scheduler that works out when the trigger fires in this mode. */
  public TriggerScheduler makeScheduler(BTimeTrigger trigger) { return new TriggerScheduler(this); }

  public static final Type TYPE = Sys.loadType(BTriggerMode.class);
}
