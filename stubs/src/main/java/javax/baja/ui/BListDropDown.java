// Stand-in for the host's widget toolkit: a drop-down choosing one item of a list.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.list.BList;

public class BListDropDown
  extends BDropDown
{
  public static final Topic listActionPerformed = newTopic(0, null);
  public static final Topic actionPerformed = newTopic(0, null);

  public BList getList() { return list; }
  public Object getSelectedItem() { return list.getSelectedItem(); }
  public int getSelectedIndex() { return list.getSelectedIndex(); }
  public void setSelectedItem(Object item) { list.setSelectedItem(item); }
  /** A new selection, picked by code as by the user, fires valueModified. */
  public void setSelectedIndex(int i)
  {
    int was = list.getSelectedIndex();
    list.setSelectedIndex(i);
    if (i != was) fire(valueModified, new BWidgetEvent(BWidgetEvent.MODIFIED, this), null);
  }
  public void addItem(Object item) { list.addItem(item); }
  public void removeAllItems() { list.removeAllItems(); }

  /** The user picks an item: selected, then valueModified and listActionPerformed fire. */
  public void select(int index)
  {
    list.setSelectedIndex(index);
    fire(valueModified, new BWidgetEvent(BWidgetEvent.MODIFIED, this), null);
    fire(listActionPerformed, new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, this), null);
    fire(actionPerformed, new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, this), null);
  }

  public String getShownText() { Object s = getSelectedItem(); return s == null ? null : s.toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BListDropDown.class);

  private final BList list = new BList();
}
