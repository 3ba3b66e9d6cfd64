// Stand-in for the host's widget toolkit: a scroll pane's scroll bar moved.
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BScrollEvent
  extends BWidgetEvent
{
  public BScrollEvent() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScrollEvent.class);
}
