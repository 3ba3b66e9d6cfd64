// Stand-in for the host's widget toolkit: a top-level window (never shown on a screen here; open and closed as state).
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWindowEvent;

public class BFrame
  extends BWidgetShell
{
  public BFrame() {}
  public BFrame(String title) { this.title = title; }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public BImage getIconImage() { return icon; }
  public void setIconImage(BImage icon) { this.icon = icon; }

  public boolean isOpen() { return open; }

  public void open() { open = true; windowOpened(new BWindowEvent(BWindowEvent.WINDOW_OPENED, this)); }

  public void close() { if (!open) return; open = false; windowClosed(new BWindowEvent(BWindowEvent.WINDOW_CLOSED, this)); }

  /** The user asks to close the window (its close box). */
  public void requestClose() { windowClosing(new BWindowEvent(BWindowEvent.WINDOW_CLOSING, this)); }

  public void windowOpened(BWindowEvent e) {}
  public void windowClosing(BWindowEvent e) {}
  public void windowClosed(BWindowEvent e) {}

  /**
   * These do nothing in this stub; the toolkit's frame sizes, places and raises its window.
   */
  public void setScreenSizeToPreferredSize() {}
  public void setScreenBounds(double x, double y, double w, double h) {}
  public void setBoundsCenteredOnScreen() {}
  public void toFront() {}

  public String getShownText() { return title; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFrame.class);

  private String title;
  private BImage icon = BImage.NULL;
  private boolean open;
}
