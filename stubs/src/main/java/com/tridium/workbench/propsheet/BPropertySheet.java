// Stand-in for the host's workbench property sheet: the pane that edits a component's properties.
package com.tridium.workbench.propsheet;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BPane;

public class BPropertySheet
  extends BPane
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPropertySheet.class);
}
