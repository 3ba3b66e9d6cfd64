// Stand-in for the host's widget toolkit: a drop-down of a list whose choice shows in a text editor.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.list.BList;

public class BTextDropDown
  extends BDropDown
{
  public BList getList() { return list; }
  public BTextField getEditor() { return editor; }
  public String getText() { return editor.getText(); }
  /** The text shown; a list item of that text becomes the selected one. */
  public void setText(String text)
  {
    editor.setText(text);
    list.setSelectedIndex(-1);
    for (int i = 0; i < list.getItemCount(); i++)
      if (String.valueOf(list.getItem(i)).equals(text)) { list.setSelectedIndex(i); break; }
  }

  public String getShownText() { return getText(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextDropDown.class);

  private final BList list = new BList();
  private final BTextField editor = new BTextField();
}
