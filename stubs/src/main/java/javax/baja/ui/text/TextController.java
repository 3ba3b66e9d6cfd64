// Stand-in for the host's widget toolkit: the controller that turns key and mouse input into edits of a text widget.
package javax.baja.ui.text;

import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;

public class TextController
{
  /**
   * Empty here; the host's controller edits on this input.
   */
  public void keyPressed(BKeyEvent event) {}
  public void keyReleased(BKeyEvent event) {}
  public void keyTyped(BKeyEvent event) {}
  public void focusGained(javax.baja.ui.event.BFocusEvent event) {}
  public void mouseEntered(BMouseEvent event) {}
  public void mouseExited(BMouseEvent event) {}
  public void mousePressed(BMouseEvent event) {}
  public void mouseDragged(BMouseEvent event) {}

  public BTextEditor getEditor() { return editor; }
  void setEditor(BTextEditor editor) { this.editor = editor; }
  private BTextEditor editor;
}
