// Stand-in for the host's chart toolkit: a chart's binding that makes a set of series from what its ord names, on one y axis.
package javax.baja.chart.binding;

import javax.baja.chart.Series;
import javax.baja.gx.BBrush;
import javax.baja.gx.BPen;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;

public abstract class BChartBindingCollection
  extends BBinding
{
  public static final Property seriesName = newProperty(0, "", null);
  public static final Property brush = newProperty(0, BBrush.NULL, null);
  public static final Property pen = newProperty(0, BPen.DEFAULT, null);
  public static final Property yAxis = newProperty(0, new BAxisSpec(), null);

  /** Started with its widget; a chart's binding has nothing of its own to start. */
  public void started() {}

  public BAxisSpec getYAxis() { return (BAxisSpec)get(yAxis); }

  /** The axis a series is drawn on. */
  public BAxisSpec getYAxis(Series series) { return getYAxis(); }

  /** The series the chart plots. */
  public abstract Series[] createSeriesSet();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BChartBindingCollection.class);
}
