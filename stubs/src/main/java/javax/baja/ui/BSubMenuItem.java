// Stand-in for the host's widget toolkit: a menu item that opens a sub menu.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSubMenuItem
  extends BMenuItem
{
  public BSubMenuItem() {}

  public BSubMenuItem(BMenu menu) { add("menu", menu); }

  public BMenu getMenu() { return (BMenu)get("menu"); }

  public boolean getEnabled() { return getMenu() == null || getMenu().getEnabled(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSubMenuItem.class);
}
