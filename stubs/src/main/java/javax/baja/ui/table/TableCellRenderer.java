// Stand-in for the host's widget toolkit: the colors and text of a table's cells.
package javax.baja.ui.table;

import javax.baja.gx.BBrush;

public class TableCellRenderer
{
  public BBrush getForeground(Cell cell) { return BBrush.NULL; }
  public BBrush getBackground(Cell cell) { return BBrush.NULL; }
  public BBrush getSelectionForeground(Cell cell) { return BBrush.NULL; }
  public BBrush getSelectionBackground(Cell cell) { return BBrush.NULL; }

  public String getCellText(Cell cell) { return String.valueOf(cell.value); }

  public javax.baja.gx.BFont getFont(Cell cell) { return javax.baja.gx.BFont.DEFAULT; }

  /** Paint the cell: nothing is drawn here. */
  public void paintCell(javax.baja.gx.Graphics g, Cell cell) {}

  /** Fill the cell with its background brush. */
  public void paintCellBackground(javax.baja.gx.Graphics g, Cell cell) { g.setBrush(getBackground(cell)); g.fillRect(0, 0, cell.width, cell.height); }

  /** The table this renders for. */
  public BTable getTable() { return table; }
  BTable table;

  /** The cell being rendered. */
  public static class Cell
  {
    public Cell(BTable table, int row, int column, Object value) { this.table = table; this.row = row; this.column = column; this.value = value; }

    public final BTable table;
    public final int row;
    public final int column;
    public final Object value;
    public double width, height;
  }
}
