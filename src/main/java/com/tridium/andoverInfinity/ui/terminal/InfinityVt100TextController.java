package com.tridium.andoverInfinity.ui.terminal;

import com.tridium.andoverInfinity.comm.Vt100Const;

import javax.baja.ui.MouseCursor;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.text.TextController;

/*
 This class is responsible for processing keyboard events and passing that information to the
 Infinity device using the VT100 format. 
 */
public class InfinityVt100TextController
    extends TextController
{
  public InfinityVt100TextController(BInfinityVirtualTerminal manager)
  {
    this.manager = manager;
  }

  public void keyPressed(BKeyEvent event)
  {
    char c = event.getKeyChar();

    // we only want to pass the ctrl-t key to the widget.
    if (event.isControlDown() && c == '\u0014')
    {
      return;
    }

    // consume all keys by default
    event.consume();
  }

  public void keyReleased(BKeyEvent event)
  {
    int keyCode = event.getKeyCode();
    char c = event.getKeyChar();

    // only keys without a character (function, paging and cursor keys)
    if (c == '\uffff')
    {
      if (keyCode == 112)         // F1
      {
        manager.exec("\u001bOP");
      }
      if (keyCode == 113)         // F2
      {
        manager.exec("\u001bOQ");
      }
      if (keyCode == 114)         // F3
      {
        manager.exec("\u001bOR");
      }
      if (keyCode == 115)         // F4
      {
        manager.exec("\u001bOS");
      }
      if (keyCode == 123)         // F12
      {
        manager.exec(Vt100Const.F12);

      }
      else if (keyCode == 33)     // page up
      {
        if (manager.net.getPageUpPageDown())
        {
          manager.exec("\033[5~");
        }
        else
        {
          manager.exec(String.valueOf(Vt100Const.CURSOR_PAGE_UP));
        }
      }
      else if (keyCode == 34)     // page down
      {
        if (manager.net.getPageUpPageDown())
        {
          manager.exec("\033[6~");
        }
        else
        {
          manager.exec(String.valueOf(Vt100Const.CURSOR_PAGE_DOWN));
        }
      }

      else if (keyCode == 37)
      {
        manager.exec("\033[D");     // cursor left
      }
      else if (keyCode == 38)
      {
        manager.exec("\033[A");     // cursor up
      }
      else if (keyCode == 39)
      {
        manager.exec("\033[C");     // cursor right
      }
      else if (keyCode == 40)
      {
        manager.exec("\033[B");     // cursor down
      }
      else if (keyCode == 9 && event.isShiftDown())
      {  // Backtab == Shift+Tab
        manager.exec("\033\t");
      }
    }

    // consume all keys by default
    event.consume();
  }

  public void keyTyped(BKeyEvent event)
  {
    // Don't allow the alt key to get mapped
    if (event.isAltDown()) return;

    char newChar = event.getKeyChar();
    if (event.isControlDown())
    {
      if (newChar == '\u001a')
      {
        event.consume();
        manager.exec("\u001a");
        return;
      }
      else if (newChar == '\u0003' || newChar == '\u0014')
      {
        // ctrl-c and ctrl-t are left to the base class
        super.keyTyped(event);
        return;
      }
    }

    if (event.isShiftDown() && newChar == '\t')
    {
      manager.exec("\033\t");
      event.consume();
      return;
    }

    manager.exec(String.valueOf(event.getKeyChar()));
    event.consume();
  }

  public void mouseEntered(BMouseEvent event)
  {
    getEditor().setMouseCursor(MouseCursor.normal);
  }

  public void mouseExited(BMouseEvent event)
  {
    getEditor().setMouseCursor(MouseCursor.normal);
  }

  public void mousePressed(BMouseEvent event)
  {
    getEditor().requestFocus();
    getEditor().moveCaretPosition(manager.getCaretPosition());
  }

  public void mouseDragged(BMouseEvent event)
  {
    return;
  }

  BInfinityVirtualTerminal manager;

}
