// Stand-in for the host's workbench manager framework: what a manager keeps between loads (learn results).
package javax.baja.workbench.mgr;

public class MgrState
{
  /** Keep what the manager holds before it is unloaded. */
  protected void save(BAbstractManager manager) {}

  /** Give it back to a manager loaded anew. */
  protected void restore(BAbstractManager manager) {}
}
