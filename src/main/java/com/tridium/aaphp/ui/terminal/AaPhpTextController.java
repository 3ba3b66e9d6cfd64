package com.tridium.aaphp.ui.terminal;

import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.text.TextController;

/**
 * Manages keyboard access to the AaPhp terminal window
 */
public class AaPhpTextController extends TextController
{
  static final char BACKSPACE = '\b';
  static final char TAB = '\t';
  static final char NEWLINE = '\n';
  static final char ESCAPE = '\u001B';
  static final char DELETE = '\u007F';

  /**
   * The terminal view that owns this controller. It receives typed text and scroll requests.
   */
  BAaPhpVirtualTerminal manager;

  /**
   * Constructor
   */
  public AaPhpTextController(BAaPhpVirtualTerminal manager)
  {
    this.manager = manager;
  }


  /**
   * Auto-scroll the console to the last appended text
   */
  public void focusGained(BFocusEvent event)
  {
    super.focusGained(event);
    // Scroll after the default focus handling so the caret gains focus at the newest output rather
    // than at an older position.
    manager.scrollToEnd();
  }

  /**
   * Override TextController keyPressed method
   * and take control if the event is a Control character
   */
  public void keyPressed(BKeyEvent event)
  {
    int keyCode = event.getKeyCode();
    if (event.isControlDown() && (
      keyCode == 65
        || keyCode == 97
        || keyCode == 78
        || keyCode == 110
        || keyCode == 71
        || keyCode == 103
        || keyCode == 76
        || keyCode == 108
        || keyCode == 80
        || keyCode == 112
        || keyCode == 84
        || keyCode == 116
        || keyCode == 89
        || keyCode == 121
    ))
    {
      // Control-A, N, G, L, P, T and Y (either case) are always consumed
      event.consume();
    }
    else
    {
      // All other keys, including plain letters, keep the default editor handling. Their
      // characters then arrive through keyTyped.
      super.keyPressed(event);
    }
  }

  /**
   * Override TextController keyReleased method
   */
  public void keyReleased(BKeyEvent event)
  {
    super.keyReleased(event);
  }

  /**
   * Override TextController keyTyped method
   */
  public void keyTyped(BKeyEvent event)
  {
    char key = event.getKeyChar();

    // Ignore keyboard alt combinations
    if (event.isAltDown()) return;

    // Consume all the key press events, as we are operating console directly
    event.consume();

    // Send the newly typed character
    String text = String.valueOf(key);
    // Typed text never reaches the local editor; only what the job sends back is shown. The
    // manager turns '\n' into '\r' and drops the key when no console job is running.
    manager.exec(text);
  }
}
