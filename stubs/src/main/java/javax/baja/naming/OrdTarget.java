// Stand-in for the host framework's result of resolving an ord.
package javax.baja.naming;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public class OrdTarget
{
  public OrdTarget(BOrd ord, BObject obj) { this.ord = ord; this.obj = obj; }

  public BObject get() { return obj; }
  public BOrd getOrd() { return ord; }
  public BComponent getComponent() { return obj instanceof BComponent ? (BComponent)obj : null; }
  public BObject getObject() { return obj; }

  private final BOrd ord;
  private final BObject obj;
}
