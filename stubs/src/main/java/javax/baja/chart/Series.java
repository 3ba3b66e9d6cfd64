// Stand-in for the host's chart toolkit: one series a chart plots, by its name and its brush.
package javax.baja.chart;

import javax.baja.gx.BBrush;

public abstract class Series
{
  protected Series(String name, BBrush brush) { this.name = name; this.brush = brush; }

  public String getName() { return name; }

  public BBrush getBrush() { return brush; }

  private final String name;
  private final BBrush brush;
}
