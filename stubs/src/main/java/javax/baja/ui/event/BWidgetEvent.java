// Stand-in for the host's widget toolkit: an event a widget fires (action performed, value modified, ...).
package javax.baja.ui.event;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWidgetEvent
  extends BStruct
{
  public static final int ACTION_PERFORMED = 1;
  public static final int MODIFIED = 2;

  public BWidgetEvent() {}

  public BWidgetEvent(int id, BWidget source) { this.id = id; this.source = source; }

  public int getId() { return id; }

  public BWidget getWidget() { return source; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetEvent.class);

  private int id;
  private BWidget source;
}
