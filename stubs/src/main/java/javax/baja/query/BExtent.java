// Stand-in for the host framework's query extent: what a query selects from.
package javax.baja.query;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BExtent
  extends BQueryNode
{
  public boolean isTypedExtent() { return this instanceof BTypedExtent; }
  public BTypedExtent asTypedExtent() { return (BTypedExtent)this; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExtent.class);
}
