// Stand-in for the host's widget toolkit: a pane placing its children on a canvas of a given size.
package javax.baja.ui.pane;

import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;

public class BCanvasPane
  extends BPane
{
  public BCanvasPane() {}

  public BSize getViewSize() { return viewSize; }
  public void setViewSize(BSize size) { viewSize = size; }
  public void setHalign(BHalign a) {}

  private BSize viewSize = BSize.DEFAULT;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCanvasPane.class);
}
