// Stand-in for the host's workbench manager framework: what a manager keeps between loads (learn results).
package javax.baja.workbench.mgr;

public class MgrState
{
  /** Keep what the manager holds before it is unloaded. */
  protected void save(BAbstractManager manager) { saveForOrd(manager); saveForType(manager); }

  /** Give it back to a manager loaded anew. */
  protected void restore(BAbstractManager manager) { restoreForOrd(manager); restoreForType(manager); }

  /** What belongs to the component loaded. */
  protected void saveForOrd(BAbstractManager manager) {}
  protected void restoreForOrd(BAbstractManager manager) {}

  /** What belongs to the kind of component loaded. */
  protected void saveForType(BAbstractManager manager) {}
  protected void restoreForType(BAbstractManager manager) {}
}
