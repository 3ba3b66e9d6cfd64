// Stand-in for the host's chart toolkit: the pane of a chart, under a header with its title.
package javax.baja.chart;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BPane;

public class BChartPane
  extends BPane
{
  /** The chart's header. */
  public static class Header
  {
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    private String title = "";
  }

  public Header getHeader() { return header; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BChartPane.class);

  private final Header header = new Header();
}
