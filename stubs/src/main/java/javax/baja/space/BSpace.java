// Stand-in for the host framework's space: a tree of navigable objects (components, files) under one root.
package javax.baja.space;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BSpace
  extends BObject
{
  public static final Type TYPE = Sys.loadType(BSpace.class);
}
