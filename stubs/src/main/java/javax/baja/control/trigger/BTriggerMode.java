// Stand-in for the host framework's base of a time trigger's firing rule.
package javax.baja.control.trigger;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BTriggerMode
  extends BStruct
{
  public static final Type TYPE = Sys.loadType(BTriggerMode.class);
}
