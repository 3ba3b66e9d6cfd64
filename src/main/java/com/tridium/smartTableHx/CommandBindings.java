package com.tridium.smartTableHx;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.ui.BWidget;
import javax.baja.ui.Command;

/**
 * CommandBindings binds a view's commands to its table's selection: each
 * command is enabled by its policy from the count of rows selected.
 */
public class CommandBindings
{
  /**
   * A view whose commands are bound to its table.
   */
  public interface Support
  {
    /**
     * Returns the bindings that a table's controller updates for this view.
     */
    CommandBindings getCommandBindings();

    /**
     * Called once for each bound command on every selection change, with the state its policy
     * gives.
     */
    void setBoundCommandEnabled(Command command, boolean bindingBasedState);
  }

  public void addCommand(Command command, BCommandEnablePolicy policy)
  {
    // Adding a command again replaces its policy but keeps its first place in the order.
    commands.put(command, policy);
  }

  /**
   * Enable or disable each bound command for the selection count, through the view.
   */
  public void update(Support support, int selected)
  {
    // Commands are updated in the order they were first added.
    for (Map.Entry<Command, BCommandEnablePolicy> e : commands.entrySet())
      support.setBoundCommandEnabled(e.getKey(), e.getValue().isEnabled(selected));
  }

  /**
   * The controller of a bound table: on a change of the selection it
   * updates the bindings of the view the table is in.
   */
  public static class TableController
    extends javax.baja.ui.table.TableController
  {
    public TableController(CommandBindings bindings)
    {
      this.bindings = bindings;
    }

    public void selectionChanged()
    {
      // Walks up from the table to the nearest enclosing Support, stopping at a parent that is not
      // a BWidget. Without one, nothing is updated.
      for (BWidget w = getTable(); w != null; w = w.getParent() instanceof BWidget ? (BWidget)w.getParent() : null)
        if (w instanceof Support)
        {
          // The count is 0 where nothing is selected.
          bindings.update((Support)w, getTable().getSelection().getRows().length);
          return;
        }
    }

    private final CommandBindings bindings;
  }

  private final Map<Command, BCommandEnablePolicy> commands = new LinkedHashMap<>();
}
