// Stand-in for the host's workbench manager framework: a view that lists a component's children as rows and runs commands on them.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbView;

public abstract class BAbstractManager
  extends BWbView
{
  protected abstract MgrModel makeModel();

  protected MgrController makeController() { return new MgrController(this); }

  protected MgrState makeState() { return new MgrState(); }

  protected MgrLearn makeLearn() { return null; }

  /** Whether the manager discovers: it has a learn. */
  public boolean isLearnable() { return getLearn() != null; }

  public MgrModel getModel() { if (model == null) model = makeModel(); return model; }

  public MgrController getController() { if (controller == null) controller = makeController(); return controller; }

  public MgrState getState() { if (state == null) state = makeState(); return state; }

  public MgrLearn getLearn() { if (!learnMade) { learnMade = true; learn = makeLearn(); } return learn; }

  public BMgrTable getMainTable() { return mainTable; }

  public BLearnTable getLearnTable() { return getLearn() == null ? null : getLearn().getTable(); }

  /** The component loaded (a network, folder or table component). */
  public BComponent getTarget() { return getModel().getTarget(); }

  /** Load the component: the model lists its rows, the table shows them, the state is given back. */
  protected void doLoadValue(BObject value, Context cx)
  {
    if (mainTable == null) init();
    getModel().load((BComponent)value);
    if (mainTable == null)
    {
      mainTable = makeMainTable();
      if (getLearn() != null) add("learnTable", getLearnTable());
      add("table", mainTable);
    }
    getState().restore(this);
    getController().updateCommands();
  }

  /** A followed component's event: there is no event thread here, the learn awaits its job instead. */
  public void handleComponentEvent(javax.baja.sys.BComponentEvent event) {}

  /** Follow a component's events to a depth: none come here (see handleComponentEvent). */
  public void registerForComponentEvents(BComponent c, int depth) {}

  /** Follow these components' events to a depth: none come here (see handleComponentEvent). */
  public void registerForComponentEvents(BComponent[] c, int depth) {}

  /** The table of the rows, made on the first load. */
  protected BMgrTable makeMainTable() { return new BMgrTable(getModel()); }

  /** Before the first load: what the manager sets up (its commands' states). */
  protected void init() {}

  /** Keep what the manager holds for the next load. */
  public void saveState() { getState().save(this); }

  /** Follow a component's events (a discovery job's): there is no event thread, the learn awaits the job. */
  public void registerForComponentEvents(BComponent c) {}

  /** The rows selected: with no user to pick, all of them. */
  public BComponent[] getSelectedComponents() { return getModel().getRows(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractManager.class);

  private MgrModel model;
  private MgrController controller;
  private MgrState state;
  private MgrLearn learn;
  private boolean learnMade;
  private BMgrTable mainTable;
}
