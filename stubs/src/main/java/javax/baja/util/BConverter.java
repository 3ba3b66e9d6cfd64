// Stand-in for the host framework's converter of a value of one type into another (a conversion link's agent).
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BConverter
  extends BObject
{
  /** Convert the from value into the to value. */
  public abstract BObject convert(BObject from, BObject to, Context cx);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConverter.class);
}
