// Stand-in for the host's widget toolkit: a pane of tabs (label panes), one selected.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BTabbedPane
  extends BPane
{
  public static final Property showSingleTab = newProperty(0, true, null);
  public static final Property selectedIndex = newProperty(0, 0, null);
  public static final Property paintFullBorder = newProperty(0, true, null);
  public static final Property tabPlacement = newProperty(0, javax.baja.ui.enums.BTabPlacement.top, null);

  public boolean getPaintFullBorder() { return getBoolean(paintFullBorder); }
  public javax.baja.ui.enums.BTabPlacement getTabPlacement() { return (javax.baja.ui.enums.BTabPlacement)get(tabPlacement); }
  public void setTabPlacement(javax.baja.ui.enums.BTabPlacement v) { set(tabPlacement, v); }

  /** The label pane of the selected tab, or null. */
  public BLabelPane getSelectedLabelPane()
  {
    BLabelPane[] panes = getChildren(BLabelPane.class);
    return getSelectedIndex() >= 0 && getSelectedIndex() < panes.length ? panes[getSelectedIndex()] : null;
  }

  public boolean getShowSingleTab() { return getBoolean(showSingleTab); }
  public void setShowSingleTab(boolean v) { setBoolean(showSingleTab, v); }
  public int getSelectedIndex() { return getInt(selectedIndex); }
  public void setSelectedIndex(int i) { setInt(selectedIndex, i); }

  public void addTab(String label, BWidget content) { add(null, new BLabelPane(label, content)); }

  public void addPane(BLabelPane pane) { add(null, pane); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTabbedPane.class);
}
