// Stand-in for the host framework's resolution of many ords at once.
package javax.baja.naming;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public class BatchResolve
{
  public BatchResolve(BOrd[] ords) { this.ords = ords; targets = new OrdTarget[ords.length]; }

  /** Resolve every ord; throws the first failure after trying all of them. */
  public BatchResolve resolve(BObject base, Context cx)
  {
    RuntimeException first = null;
    for (int i = 0; i < ords.length; i++)
    {
      try { targets[i] = ords[i].resolve(base, cx); }
      catch (RuntimeException e) { targets[i] = null; if (first == null) first = e; }
    }
    if (first != null) throw first;
    return this;
  }

  public BatchResolve resolve(BObject base) { return resolve(base, null); }

  /** The components the ords resolved to. */
  public javax.baja.sys.BComponent[] getTargetComponents()
  {
    java.util.List<javax.baja.sys.BComponent> list = new java.util.ArrayList<>();
    for (OrdTarget t : targets) if (t != null && t.get() instanceof javax.baja.sys.BComponent) list.add((javax.baja.sys.BComponent)t.get());
    return list.toArray(new javax.baja.sys.BComponent[0]);
  }

  public int size() { return ords.length; }
  public BOrd getOrd(int i) { return ords[i]; }
  public boolean isResolved(int i) { return targets[i] != null; }
  public OrdTarget getTarget(int i) { return targets[i]; }
  public OrdTarget[] getTargets() { return targets.clone(); }

  private final BOrd[] ords;
  private final OrdTarget[] targets;
}
