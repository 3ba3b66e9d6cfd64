// Stand-in for the host's widget toolkit: a mouse or key event with its modifiers.
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public abstract class BInputEvent
  extends BWidgetEvent
{
  public static final int SHIFT_MASK = 1;
  public static final int CTRL_MASK = 2;
  public static final int META_MASK = 4;
  public static final int ALT_MASK = 8;
  public static final int BUTTON1_MASK = 16;
  public static final int BUTTON2_MASK = 8;
  public static final int BUTTON3_MASK = 4;

  protected BInputEvent() {}

  protected BInputEvent(int id, BWidget source, int modifiers) { super(id, source); this.modifiers = modifiers; }

  public int getModifiers() { return modifiers; }
  public int getModifiersEx() { return modifiers; }
  public boolean isShiftDown() { return (modifiers & SHIFT_MASK) != 0; }
  public boolean isControlDown() { return (modifiers & CTRL_MASK) != 0; }
  public boolean isAltDown() { return (modifiers & ALT_MASK) != 0; }
  public boolean isMetaDown() { return (modifiers & META_MASK) != 0; }
  public void consume() { consumed = true; }
  public boolean isConsumed() { return consumed; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInputEvent.class);

  private int modifiers;
  private boolean consumed;
}
