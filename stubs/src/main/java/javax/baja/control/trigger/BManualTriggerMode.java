// Stand-in for the host framework's trigger rule: fires only when asked to.
package javax.baja.control.trigger;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BManualTriggerMode
  extends BTriggerMode
{
  public static final BManualTriggerMode DEFAULT = new BManualTriggerMode();
  public static BManualTriggerMode make() { return DEFAULT; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BManualTriggerMode.class);
}
