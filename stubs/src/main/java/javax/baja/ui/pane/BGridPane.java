// Stand-in for the host's widget toolkit: a pane laying children out in rows of N columns.
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

public class BGridPane
  extends BPane
{
  public static final Property columnCount = newProperty(0, 2, null);
  public static final Property columnGap = newProperty(0, 4d, null);
  public static final Property rowGap = newProperty(0, 4d, null);

  public BGridPane() {}
  public BGridPane(int columns) { setColumnCount(columns); }
  public BGridPane(int columns, javax.baja.ui.BWidget[] kids) { this(columns); for (javax.baja.ui.BWidget k : kids) add(null, k); }

  public int getColumnCount() { return getInt(columnCount); }
  public void setColumnCount(int v) { setInt(columnCount, v); }
  public double getColumnGap() { return getDouble(columnGap); }
  public void setColumnGap(double v) { setDouble(columnGap, v); }
  public double getRowGap() { return getDouble(rowGap); }
  public void setRowGap(double v) { setDouble(rowGap, v); }
  /**
   * These alignment, stretch and uniform-width setters keep nothing in this stub, unlike the
   * toolkit's grid pane, where each sets a property that changes the layout.
   */
  public void setColumnAlign(BHalign a) {}
  public void setRowAlign(BValign a) {}
  public void setHalign(BHalign a) {}
  public void setValign(BValign a) {}
  public void setStretchColumn(int c) {}
  public void setStretchRow(int r) {}
  public void setUniformColumnWidth(boolean b) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGridPane.class);
}
