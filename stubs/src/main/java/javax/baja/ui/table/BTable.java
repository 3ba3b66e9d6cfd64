// Stand-in for the host's widget toolkit: a table of a model's rows; it shows them as text lines, cells split by " | ".
package javax.baja.ui.table;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BTable
  extends BWidget
{
  public BTable() {}

  public static final javax.baja.sys.Topic selectionModified = newTopic(0, null);

  public BTable(TableModel model) { setModel(model); }
  public BTable(TableModel model, TableController controller) { setModel(model); setController(controller); }

  public TableModel getModel() { return model; }
  public void setModel(TableModel m) { model = m; if (m != null) m.table = this; }

  public TableCellRenderer getCellRenderer() { return renderer; }
  public void setCellRenderer(TableCellRenderer r) { renderer = r; if (r != null) r.table = this; }

  public TableController getController() { return controller; }
  public void setOptionsButtonVisible(boolean v) {}
  /**
   * The options button, selection mode and delete settings are ignored in this stub, unlike the
   * toolkit's table, where they change what the user may select and do.
   */
  public void setMultipleSelection(boolean multiple) {}
  public void setHeaderRenderer(TableHeaderRenderer r) { headerRenderer = r; }
  private TableHeaderRenderer headerRenderer;

  /** The rows selected (a test or the table's own code selects). */
  public TableSelection getSelection() { return selection; }
  public void setSelection(TableSelection s) { selection = s; s.table = this; }
  private TableSelection selection = new TableSelection(this);

  public static final javax.baja.sys.Topic tableModified = newTopic(0, null);
  public void fireTableModified(javax.baja.ui.event.BWidgetEvent event) { fire(tableModified, event, null); }
  public void setDeleteEnabled(boolean enabled) {}
  public void setController(TableController c) { controller = c; if (c != null) c.table = this; }

  /** The header line, then a line a row, through the cell renderer. */
  public String getShownText()
  {
    if (model == null) return null;
    StringBuilder sb = new StringBuilder();
    for (int c = 0; c < model.getColumnCount(); c++) sb.append(c > 0 ? " | " : "").append(model.getColumnName(c));
    for (int r = 0; r < model.getRowCount(); r++)
    {
      sb.append('\n');
      for (int c = 0; c < model.getColumnCount(); c++)
        sb.append(c > 0 ? " | " : "").append(renderer.getCellText(new TableCellRenderer.Cell(this, r, c, model.getValueAt(r, c))));
    }
    return sb.toString();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTable.class);

  private TableModel model;
  private TableCellRenderer renderer = new TableCellRenderer();
  private TableController controller = new TableController();
}
