// Stand-in for the host framework's notification: a value sent to a station's notification handlers.
package javax.baja.util;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNotification
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNotification.class);
}
