// Stand-in for the host's widget toolkit: a command started by an input event.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BInputEvent;
import javax.baja.ui.event.BWidgetEvent;

public class CommandEvent
  extends BWidgetEvent
{
  public CommandEvent(BInputEvent input) { super(input == null ? 0 : input.getId(), null); this.input = input; }

  public BInputEvent getInputEvent() { return input; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(CommandEvent.class);

  private final BInputEvent input;
}
