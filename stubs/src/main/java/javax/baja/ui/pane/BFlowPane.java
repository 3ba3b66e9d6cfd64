// Stand-in for the host's widget toolkit: a pane laying children out in a row.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;

public class BFlowPane
  extends BPane
{
  public BFlowPane() {}
  /**
   * The alignment is dropped here, so getAlign gives null, unlike the toolkit's pane.
   */
  public BFlowPane(BHalign align) {}
  public BFlowPane(BHalign align, double hgap, double vgap) {}

  public void setAlign(BHalign align) { this.align = align; }
  public BHalign getAlign() { return align; }

  private BHalign align;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFlowPane.class);
}
