// Stand-in for the host's widget toolkit: the rows of a table a popup or command acts on.
package javax.baja.ui.table;

public class TableSubject
{
  public TableSubject(BTable table, int[] rows) { this.table = table; this.rows = rows.clone(); }

  public BTable getTable() { return table; }
  public int[] getRows() { return rows.clone(); }

  private final BTable table;
  private final int[] rows;
}
