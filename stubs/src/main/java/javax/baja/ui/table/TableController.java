// Stand-in for the host's widget toolkit: what a table does on the user's mouse and keys (no user here).
package javax.baja.ui.table;

import javax.baja.ui.event.BMouseEvent;

public class TableController
{
  public BTable getTable() { return table; }

  protected void cellDoubleClicked(BMouseEvent event, int row, int column) {}
  protected void cellMoved(BMouseEvent event, int row, int column) {}
  protected void cellExited(BMouseEvent event, int row, int column) {}
  protected void cellPopup(BMouseEvent event, int row, int column) {}

  BTable table;
}
