// Stand-in for the host's chart toolkit: how a chart's axis is drawn (left to the chart, none here).
package javax.baja.chart.binding;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAxisSpec
  extends BStruct
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAxisSpec.class);
}
