/*
 * Edits the columns of a query projection in a table whose rows are BProjCol subjects. The model
 * must be a BWbQueryConfig.ColumnModel, because doDelete casts to it. The inner controller builds
 * a right-click menu with a configure entry and a delete entry. Configure opens a dialog that
 * edits the alias of the selected column in place and then refreshes the table. Delete goes
 * through doDelete to the model's deleteSelection.
 */
package com.tridium.queryTable.ui;

import com.tridium.query.BProjCol;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAccelerator;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;
import javax.baja.ui.table.TableSubject;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType
public class BQueryColumnTable extends BTable
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BQueryColumnTable.class);

  /**
   *
   * @param model table model for the clients of this object
   */
  public BQueryColumnTable(TableModel model)
  {
    super(model);
    // Installs the controller so that right-clicking a row shows the configure and delete menu.
    setController(new Controller());
  }

  /**
   *
   * @return null
   */
  public CommandArtifact doDelete()
  {
    ((BWbQueryConfig.ColumnModel)getModel()).deleteSelection();
    // No command artifact is produced for the deletion.
    return null;
  }

////////////////////////////////////////////////////////////////
// Inner Classes
////////////////////////////////////////////////////////////////

  private class Controller extends TableController
  {
    /**
     *  Create the popup menu.
     *
     * @param subject
     * @return the popup menu
     */
    protected BMenu makePopup(TableSubject subject)
    {
      BMenu menu = new BMenu();

      // Configure is offered only for a single selected row, because ConfigureCommand reads only
      // the first selected row.
      if (subject.getRows().length == 1)
      {
        menu.add("configure",     new ConfigureCommand());
      }
      // Delete is always offered, and its keyboard accelerator is cleared.
      menu.add("delete",        new DeleteCommand()).setAccelerator(BAccelerator.NULL);
      return menu;
    }
  }

  /**
   *
   * @see javax.baja.ui.Command
   */
  private class ConfigureCommand extends Command
  {
    public ConfigureCommand(){ super(BQueryColumnTable.this, BQueryColumnTable.TYPE.getModule(), "command.configureColumn"); }

    @Override
    public CommandArtifact doInvoke()
    {
      BTable table = BQueryColumnTable.this;

      int[] selectedRows = table.getSelection().getRows();
      // The subject of the first selected row is the BProjCol whose alias is edited.
      BProjCol col = ((BProjCol)table.getModel().getSubject(selectedRows[0]));


      BWbFieldEditor aliasEd = BWbFieldEditor.makeFor(BString.DEFAULT);
      aliasEd.loadValue(BString.make(col.getAlias()));

      BGridPane propsPane = new BGridPane(2);
      propsPane.setColumnGap(5d);
      propsPane.add("l", new BLabel("Display Name"));
      propsPane.add("f", aliasEd);

      // A return code of 2 exits without changing the alias or refreshing the table.
      int rc = BDialog.open(BQueryColumnTable.this, "Edit Column", propsPane, 3);
      if (rc == 2)
        return null;
      try
      {
        // The alias is written only if the field was edited. A failure is shown in an error
        // dialog, and the refresh still runs afterwards.
        if (aliasEd.isModified())
        {
          col.setAlias(aliasEd.saveValue().toString());
        }
      }
      catch (Exception ex)
      {
        BDialog.error(BQueryColumnTable.this, "Error", "Cannot modify display name.", ex);
      }

      // Repaints the table and fires a model change so that the new alias shows.
      BQueryColumnTable.this.repaint();
      BQueryColumnTable.this.fireTableModified(null);

      return null;
    }

  }

  /**
   *
   * @see javax.baja.ui.Command
   */
  private class DeleteCommand extends Command
  {
    /**
     * Takes the command text from the lexicon of the widget module through the "commands.delete"
     * key.
     */
    public DeleteCommand(){ super(BQueryColumnTable.this, BWidget.TYPE.getModule(), "commands.delete"); }

    @Override
    public CommandArtifact doInvoke()
    {
      return BQueryColumnTable.this.doDelete();
    }
  }
}
