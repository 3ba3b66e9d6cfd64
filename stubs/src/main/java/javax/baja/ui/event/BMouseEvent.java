// Stand-in for the host's widget toolkit: a mouse event (ids as in AWT: 500 clicked, 501 pressed, 502 released).
package javax.baja.ui.event;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BMouseEvent
  extends BInputEvent
{
  public static final int MOUSE_CLICKED = 500;
  public static final int MOUSE_PRESSED = 501;
  public static final int MOUSE_RELEASED = 502;

  public BMouseEvent() {}

  public BMouseEvent(int id, BWidget source, int modifiers, double x, double y, int clickCount, boolean popupTrigger)
  {
    super(id, source, modifiers);
    this.x = x; this.y = y; this.clickCount = clickCount; this.popupTrigger = popupTrigger;
  }

  public double getX() { return x; }
  public double getY() { return y; }
  public int getClickCount() { return clickCount; }
  public boolean isPopupTrigger() { return popupTrigger; }
  public boolean isButton1Down() { return (getModifiers() & (BUTTON1_MASK | java.awt.event.InputEvent.BUTTON1_DOWN_MASK)) != 0; }
  public boolean isButton2Down() { return (getModifiers() & (BUTTON2_MASK | java.awt.event.InputEvent.BUTTON2_DOWN_MASK)) != 0; }
  public boolean isButton3Down() { return (getModifiers() & (BUTTON3_MASK | java.awt.event.InputEvent.BUTTON3_DOWN_MASK)) != 0; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMouseEvent.class);

  private double x, y;
  private int clickCount;
  private boolean popupTrigger;
}
