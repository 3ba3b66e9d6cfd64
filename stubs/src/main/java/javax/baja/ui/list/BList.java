// Stand-in for the host's widget toolkit: a list of items with one selected.
package javax.baja.ui.list;

import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BList
  extends BWidget
{
  public static final javax.baja.sys.Topic selectionModified = newTopic(0, null);

  public ListModel getModel() { return model; }
  public void setModel(ListModel m) { model = m; if (selected >= m.getItemCount()) selected = -1; }
  public void insertItem(int index, Object item) { items().add(index, item); }

  public void addItem(Object item) { items().add(item); }
  /** An item shown with an icon: listed by its text, or by the icon where it has none. */
  public void addItem(javax.baja.gx.BImage icon, Object item) { items().add(item == null || item.toString().isEmpty() ? icon.encodeToString() : item); }
  public void removeItem(Object item) { items().remove(item); }
  public void removeAllItems() { items().clear(); selected = -1; }
  public int getItemCount() { return items().size(); }
  public Object getItem(int i) { return items().get(i); }
  public Object[] getItems() { return items().toArray(); }
  public int indexOf(Object item) { return items().indexOf(item); }
  public int getSelectedIndex() { return selected; }
  public void setSelectedIndex(int i) { selected = i; fire(selectionModified, null, null); }
  public Object getSelectedItem() { return selected < 0 || selected >= items().size() ? null : items().get(selected); }
  public void setSelectedItem(Object item) { setSelectedIndex(items().indexOf(item)); }

  public String getShownText() { Object s = getSelectedItem(); return s == null ? null : s.toString(); }

  public ListRenderer getRenderer() { return renderer; }
  public void setRenderer(ListRenderer r) { renderer = r; }

  /** The selection: deselecting clears the selected item. */
  public ListSelection getSelection() { return new ListSelection(); }
  public class ListSelection { public void deselectAll() { selected = -1; } }

  /**
   * The controller is kept but never called in this stub, so itemDoubleClicked never runs; the
   * toolkit's list hands the user's mouse events to it.
   */
  public void setController(ListController c) { controller = c; }
  private ListController controller = new ListController();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BList.class);

  private List<Object> items() { return model.items; }
  private ListModel model = new DefaultListModel();
  private int selected = -1;
  private ListRenderer renderer = new ListRenderer();
}
