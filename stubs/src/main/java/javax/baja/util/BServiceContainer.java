// Stand-in for the host framework's container of station services.
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BServiceContainer
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServiceContainer.class);
}
