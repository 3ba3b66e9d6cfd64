// Stand-in for the host's chart toolkit: a series plotted from two columns of a table, drawn with a brush and pen.
package javax.baja.chart;

import javax.baja.chart.binding.BColumnIdentifier;
import javax.baja.collection.BITable;
import javax.baja.gx.BBrush;
import javax.baja.gx.BPen;

public class TableSeries
  extends Series
{
  public TableSeries(String name, BITable<?> table, BColumnIdentifier x, BColumnIdentifier y, BBrush brush, BPen pen)
  {
    super(name, brush);
    this.table = table;
    this.x = x;
    this.y = y;
    this.pen = pen;
  }

  public BColumnIdentifier getYColumn() { return y; }

  private final BITable<?> table;
  private final BColumnIdentifier x, y;
  private final BPen pen;
}
