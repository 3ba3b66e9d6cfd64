// Stand-in for the host's web chart module: marks an agent that makes charts for a type in the browser.
package javax.baja.webChart;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIChartFactory
  extends BInterface
{
  Type TYPE = Sys.loadType(BIChartFactory.class);
}
