// Stand-in for the host framework's schedule base component.
package javax.baja.schedule;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractSchedule
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractSchedule.class);
}
