// Stand-in for the host's widget toolkit: a popup menu of commands (there is no screen to open it on).
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMenu
  extends BWidget
{
  public BMenu() {}

  public BMenu(String label) { this.label = label; }

  /**
   * Does nothing here, unlike the real menu, which pops up over the owner at x, y.
   */
  public void open(BWidget owner, double x, double y) {}
  public void open(javax.baja.ui.event.BMouseEvent event) {}

  public String getShownText() { return label; }

  /** Add an item running the command. */
  public BMenuItem add(String name, Command command)
  {
    BMenuItem item = new BMenuItem(command);
    add(name, item);
    setEnabled(true);
    return item;
  }

  public BMenuItem[] getMenuItems() { return getChildren(BMenuItem.class); }

  /** The menu of the sub menu item of this name, or null. */
  public BMenu getSubMenu(String name)
  {
    Object v = get(name);
    return v instanceof BSubMenuItem ? ((BSubMenuItem)v).getMenu() : null;
  }

  /** Drop separators that lead, trail or follow another separator. */
  public void removeConsecutiveSeparators()
  {
    BWidget prev = null;
    for (BWidget w : getChildWidgets())
    {
      if (w instanceof BSeparator && (prev == null || prev instanceof BSeparator)) remove(w);
      else prev = w;
    }
    BWidget[] kids = getChildWidgets();
    if (kids.length > 0 && kids[kids.length - 1] instanceof BSeparator) remove(kids[kids.length - 1]);
  }

  /** Remove the sub menu item of this name: its menu, or null. */
  public BMenu removeSubMenu(String name)
  {
    BMenu m = getSubMenu(name);
    if (m != null) { remove(name); ((BSubMenuItem)m.getParent()).remove("menu"); }
    return m;
  }

  public void addSeparatorToFront() { addItemToFront(null, new BSeparator()); }

  /** Add an item before the others. */
  public void addItemToFront(String name, BWidget item)
  {
    javax.baja.sys.Property p = add(name == null ? "separator?" : name, item);
    java.util.List<javax.baja.sys.Property> order = new java.util.ArrayList<>();
    order.add(p);
    for (javax.baja.sys.Property q : getDynamicPropertiesArray()) if (q != p) order.add(q);
    reorder(order.toArray(new javax.baja.sys.Property[0]));
  }

  private String label;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMenu.class);
}
