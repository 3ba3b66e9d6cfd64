// Stand-in for the host's widget toolkit: how a table draws its column headers (nothing is drawn here).
package javax.baja.ui.table;

public class TableHeaderRenderer
{
  /** The preferred width of the column's header. */
  public double getPreferredHeaderWidth(Header header) { return 0; }

  /** A column header. */
  public static class Header
  {
    public Header(int column) { this.column = column; }
    public int column;
  }
}
