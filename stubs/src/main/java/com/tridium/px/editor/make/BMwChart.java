// Stand-in for the host's Px editor: the make-widget of a chart, and the command that makes it.
package com.tridium.px.editor.make;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.ToggleCommand;

public class BMwChart
  extends BMwConfig
{
  /** The command that makes the chart of the make-widget. */
  public static class Cmd extends ToggleCommand
  {
    public Cmd(BMwChart mw) { super(null, mw.getClass().getSimpleName()); }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMwChart.class);
}
