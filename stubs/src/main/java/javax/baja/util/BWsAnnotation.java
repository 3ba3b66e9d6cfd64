// Stand-in for the host framework's wire-sheet annotation of a component (its place on the sheet).
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BWsAnnotation
  extends BObject
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWsAnnotation.class);
}
