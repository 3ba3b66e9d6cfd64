// Stand-in for the host's chart toolkit: a line chart, plotting the series of the chart bindings below it.
package javax.baja.chart;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BLineChart
  extends BWidget
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLineChart.class);
}
