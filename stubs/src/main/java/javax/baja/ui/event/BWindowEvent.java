// Stand-in for the host's widget toolkit: a window event (opened, closing, closed).
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWindowEvent
  extends BWidgetEvent
{
  public static final int WINDOW_OPENED = 200;
  public static final int WINDOW_CLOSING = 201;
  public static final int WINDOW_CLOSED = 202;

  public BWindowEvent() {}

  public BWindowEvent(int id, BWidget source) { super(id, source); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWindowEvent.class);
}
