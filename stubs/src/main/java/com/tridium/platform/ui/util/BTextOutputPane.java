// Stand-in for the host's platform tools: a scrolling text pane that output is appended to.
package com.tridium.platform.ui.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.text.Position;
import javax.baja.ui.text.TextModel;

public class BTextOutputPane
  extends BScrollPane
{
  public BTextOutputPane()
  {
    editor.setModel(new TextModel());
    setContent(editor);
  }

  public BTextEditor getEditor() { return editor; }

  /** Add the text at the end; the caret follows it. */
  public void append(String text)
  {
    TextModel m = editor.getModel();
    String all = m.getText() + text;
    m.setText(all);
    int line = all.length() - all.replace("\n", "").length();
    editor.moveCaretPosition(new Position(line, all.length() - all.lastIndexOf('\n') - 1));
  }

  public void setUseAutoScroll(boolean b) {}

  public void scrollToEnd() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextOutputPane.class);

  private final BTextEditor editor = new BTextEditor();
}
