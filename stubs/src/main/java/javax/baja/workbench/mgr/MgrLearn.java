// Stand-in for the host's workbench manager framework: the discovery side of a manager (its job, what it found, how a find becomes a row).
package javax.baja.workbench.mgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;

public abstract class MgrLearn
{
  protected MgrLearn(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  protected abstract MgrColumn[] makeColumns();

  public MgrColumn[] getColumns() { if (columns == null) columns = makeColumns(); return columns; }

  public BLearnTable getTable() { if (table == null) table = makeTable(); return table; }

  protected BLearnTable makeTable() { return new BLearnTable(this); }

  /** A tree learn: a discovered group's children. */
  public Object[] getChildren(Object discovered) { return new Object[0]; }
  public boolean hasChildren(Object discovered) { return false; }
  public boolean isDepthExpandable(int depth) { return false; }
  public boolean isGroup(Object discovered) { return false; }

  /** The discovered objects shown. */
  public Object[] getRoots() { return roots.toArray(); }

  public void updateRoots(Object[] roots)
  {
    this.roots.clear();
    if (roots != null) this.roots.addAll(Arrays.asList(roots));
  }

  public BJob getJob() { return job; }

  /** Follow the discovery job: there is no event thread, so its end is awaited here, then jobComplete. */
  public void setJob(BOrd ord) { setJob(ord == null ? null : (BJob)ord.get()); }

  public void setJob(BJob job)
  {
    this.job = job;
    if (job == null) return;
    // A job still running after 60 seconds is left running, and jobComplete is never called for
    // it.
    try { job.join(60000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    if (job.getJobState().isComplete()) jobComplete(job);
  }

  public void jobComplete(BJob job) { manager.getController().updateCommands(); }

  public MgrTypeInfo[] toTypes(Object discovery) { return manager.getModel().getNewTypes(); }

  public void toRow(Object discovery, MgrEditRow row) throws Exception {}

  public boolean isExisting(Object discovery, BComponent component) { return false; }

  public boolean isMatchable(Object discovery, BComponent component) { return isExisting(discovery, component); }

  /** The manager's row this discovered object is already in, or null. */
  public BComponent getExisting(Object discovery)
  {
    for (BComponent c : manager.getModel().getRows()) if (isExisting(discovery, c)) return c;
    return null;
  }

  public BImage getIcon(Object discovery) { return null; }

  private final BAbstractManager manager;
  private final List<Object> roots = new ArrayList<>();
  private MgrColumn[] columns;
  private BLearnTable table;
  private BJob job;
}
