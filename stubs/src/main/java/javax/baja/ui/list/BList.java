// Stand-in for the host's widget toolkit: a list of items with one selected.
package javax.baja.ui.list;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BList
  extends BWidget
{
  public void addItem(Object item) { items.add(item); }
  public void removeItem(Object item) { items.remove(item); }
  public void removeAllItems() { items.clear(); selected = -1; }
  public int getItemCount() { return items.size(); }
  public Object getItem(int i) { return items.get(i); }
  public Object[] getItems() { return items.toArray(); }
  public int indexOf(Object item) { return items.indexOf(item); }
  public int getSelectedIndex() { return selected; }
  public void setSelectedIndex(int i) { selected = i; }
  public Object getSelectedItem() { return selected < 0 || selected >= items.size() ? null : items.get(selected); }
  public void setSelectedItem(Object item) { selected = items.indexOf(item); }

  public String getShownText() { Object s = getSelectedItem(); return s == null ? null : s.toString(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BList.class);

  private final List<Object> items = new ArrayList<>();
  private int selected = -1;
}
