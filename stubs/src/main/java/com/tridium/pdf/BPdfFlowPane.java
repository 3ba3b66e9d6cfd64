// Stand-in for the host framework's PDF flow pane: its child widgets follow each other down the pages.
package com.tridium.pdf;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BPane;

public class BPdfFlowPane
  extends BPane
{
  /** Lay the children out down the pages: they are drawn in order here. */
  public void setupPane() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPdfFlowPane.class);
}
