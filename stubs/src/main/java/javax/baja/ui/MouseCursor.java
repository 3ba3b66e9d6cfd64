// Stand-in for the host's widget toolkit: the shape of the mouse pointer over a widget.
package javax.baja.ui;

public final class MouseCursor
{
  private MouseCursor(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;

  public static final MouseCursor normal = new MouseCursor("normal");
  public static final MouseCursor hand = new MouseCursor("hand");
  public static final MouseCursor grabHand = new MouseCursor("grabHand");
  public static final MouseCursor openHand = new MouseCursor("openHand");
}
