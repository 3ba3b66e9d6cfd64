// Stand-in for the host's widget toolkit: the items a list shows.
package javax.baja.ui.list;

import java.util.ArrayList;
import java.util.List;

public abstract class ListModel
{
  public void addItem(Object item) { items.add(item); }
  public void insertItem(int index, Object item) { items.add(index, item); }
  public void removeItem(Object item) { items.remove(item); }
  public void removeAllItems() { items.clear(); }
  public int getItemCount() { return items.size(); }
  public Object getItem(int i) { return items.get(i); }

  final List<Object> items = new ArrayList<>();
}
