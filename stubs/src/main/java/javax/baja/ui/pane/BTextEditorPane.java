// Stand-in for the host's widget toolkit: a scrolling pane around a text editor.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.text.BTextEditor;

public class BTextEditorPane
  extends BPane
{
  public BTextEditorPane() { add("editor", new BTextEditor()); }
  /**
   * The row and column counts are ignored in this stub, unlike the toolkit's editor pane, which
   * sizes its view to them.
   */
  public BTextEditorPane(int rows, int columns) { this(); }
  public BTextEditorPane(String text, int rows, int columns, boolean editable) { this(); setText(text); getEditor().setEditable(editable); }
  public void setBorderPolicy(javax.baja.ui.enums.BScrollBarPolicy policy) {}

  public BTextEditor getEditor() { return (BTextEditor)get("editor"); }
  public String getText() { return getEditor().getText(); }
  public void setVisibleColumns(int c) {}
  public void setVisibleRows(int r) {}
  public void setText(String text) { getEditor().setText(text); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextEditorPane.class);
}
