// Stand-in for the host's workbench manager framework: the manager's commands (new, edit, discover, add, cancel) and what they do.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;

public class MgrController
{
  public MgrController(BAbstractManager manager) { this.manager = manager; }

  public BAbstractManager getManager() { return manager; }

  public MgrEdit makeEdit(String label) { return new MgrEdit(manager, label); }

  /** New: one row of the first new type, named after it. */
  public MgrEdit promptForNew(Context cx) throws Exception
  {
    MgrTypeInfo[] types = manager.getModel().getNewTypes();
    if (types == null || types.length == 0) return null;
    MgrEdit edit = makeEdit(newCommand.getLabel());
    edit.addRow(new MgrEditRow(manager.getModel().newInstance(types[0]), null, types));
    return edit;
  }

  public CommandArtifact doNew(Context cx) throws Exception
  {
    MgrEdit edit = promptForNew(cx);
    if (edit != null) edit.open();
    return null;
  }

  /** Edit: the selected rows (all rows, with no user to select). */
  public CommandArtifact doEdit(Context cx) throws Exception
  {
    MgrEdit edit = makeEdit(this.edit.getLabel());
    for (BComponent c : manager.getSelectedComponents())
      edit.addRow(new MgrEditRow(c, null, manager.getModel().getNewTypes()));
    edit.open();
    return null;
  }

  /**
   * Discover starts no discovery job in this stub, unlike the workbench; it returns at once.
   */
  public CommandArtifact doDiscover(Context cx) throws Exception { return null; }

  /** Add: the selected discovered objects are added. */
  public CommandArtifact doAdd(Context cx) throws Exception
  {
    if (manager.getLearn() == null) return null;
    return doAdd(manager.getLearnTable().getSelectedObjects(), cx);
  }

  /** The discovered objects become new rows, of the learn's first type for each. */
  protected CommandArtifact doAdd(Object[] discovered, Context cx) throws Exception
  {
    MgrLearn learn = manager.getLearn();
    if (learn == null) return null;
    MgrEdit edit = makeEdit(add.getLabel());
    for (Object o : discovered)
    {
      MgrTypeInfo[] types = learn.toTypes(o);
      if (types == null || types.length == 0) continue;
      MgrEditRow row = new MgrEditRow(manager.getModel().newInstance(types[0]), null, types);
      row.discovery = o;
      learn.toRow(o, row);
      edit.addRow(row);
    }
    if (edit.getRowCount() > 0) edit.open();
    return null;
  }

  /** The popup menu over the learn table. */
  public javax.baja.ui.BMenu makePopup(BLearnTable table, javax.baja.ui.treetable.TreeTableSubject subject, javax.baja.ui.BMenu menu) { return menu; }

  public CommandArtifact doCancel(Context cx) throws Exception { return null; }

  public BLearnTable getLearnTable() { return manager.getLearnTable(); }

  /** The learn table's rows selected: with no user to pick, all of them. */
  public int[] getLearnSelectedRows()
  {
    int[] rows = new int[manager.getLearnTable().getSelectedObjects().length];
    for (int i = 0; i < rows.length; i++) rows[i] = i;
    return rows;
  }

  /** Match: the discovered object is written into the existing component's row. */
  public CommandArtifact doMatch(Object discovery, BComponent existing, Context cx) throws Exception
  {
    MgrEdit edit = makeEdit("Match");
    MgrEditRow row = new MgrEditRow(existing, null, manager.getLearn().toTypes(discovery));
    manager.getLearn().toRow(discovery, row);
    edit.addRow(row);
    edit.open();
    return null;
  }

  public void cellDoubleClicked(BMgrTable table, javax.baja.ui.event.BMouseEvent event, int row, int col) {}

  /** Enable the commands for what the manager shows now. */
  public void updateCommands()
  {
    boolean learning = manager.getLearn() != null;
    discover.setEnabled(learning);
    add.setEnabled(learning && manager.getLearnTable().getSelectedObjects().length > 0);
  }

  /** The commands a command's drop-down offers: none. */
  public IMgrCommand[] getDropDownCommands(IMgrCommand command) { return null; }

  /** The manager's commands: new, edit, discover, add, cancel. */
  protected IMgrCommand[] makeCommands() { return new IMgrCommand[] { newCommand, edit, discover, add, cancel }; }

  /** The indexes of the rows selected in the manager's table. */
  public int[] getSelectedRows() { return manager.getMainTable() == null ? new int[0] : manager.getMainTable().getSelection().getRows(); }

  public IMgrCommand[] getCommands() { if (commands == null) commands = makeCommands(); return commands; }

  /** The bar of buttons below the table: the manager's commands. */
  public javax.baja.ui.BWidget makeActionBar() { return makeActionPane(getCommands()); }

  /** A row of buttons, one a command. */
  public javax.baja.ui.BWidget makeActionPane(IMgrCommand[] cmds)
  {
    javax.baja.ui.pane.BFlowPane pane = new javax.baja.ui.pane.BFlowPane();
    for (IMgrCommand c : cmds) if (c instanceof javax.baja.ui.Command) pane.add(null, new javax.baja.ui.BButton((javax.baja.ui.Command)c));
    return pane;
  }

  /** The commands of a followed by those of b. */
  public static IMgrCommand[] append(IMgrCommand[] a, IMgrCommand[] b)
  {
    IMgrCommand[] r = java.util.Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, r, a.length, b.length);
    return r;
  }

  /** A command of a manager. */
  public interface IMgrCommand
  {
    int getFlags();
  }

  /** A manager command; its flags say where it shows (menu, toolbar, action bar). */
  public static abstract class MgrCommand extends Command implements IMgrCommand
  {
    public MgrCommand(BWidget owner, Lexicon lex, String key) { super(owner, lex, key); }
    public MgrCommand(BWidget owner, String label) { super(owner, label); }
    public MgrCommand(BWidget owner, javax.baja.ui.util.UiLexicon lex, String key) { super(owner, lex, key); }
    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
    private int flags = 7;
  }

  class StdCommand extends MgrCommand
  {
    StdCommand(String key, int which) { super(manager, lex, key); this.which = which; }
    public CommandArtifact doInvoke() throws Exception
    {
      switch (which)
      {
        case 0: return doNew(null);
        case 1: return doEdit(null);
        case 2: return doDiscover(null);
        case 3: return doAdd(null);
        default: return doCancel(null);
      }
    }
    private final int which;
  }

  /** Learn mode: the discovered objects show beside the manager's rows. */
  public final MgrToggle learnMode = new MgrToggle("learnMode");

  public void doLearnMode(boolean on) { learnMode.setSelected(on); }

  /** A manager toggle command. */
  public class MgrToggle extends javax.baja.ui.ToggleCommand implements IMgrCommand
  {
    MgrToggle(String key) { super(manager, lex, key); }
    public int getFlags() { return 7; }
  }

  public final MgrCommand newCommand = new StdCommand("new", 0);
  public final MgrCommand edit = new StdCommand("edit", 1);
  public final MgrCommand discover = new StdCommand("discover", 2);
  public final MgrCommand add = new StdCommand("add", 3);
  public final MgrCommand cancel = new StdCommand("cancel", 4);

  static final Lexicon lex = Lexicon.make(MgrController.class);

  private final BAbstractManager manager;
  private IMgrCommand[] commands;
}
