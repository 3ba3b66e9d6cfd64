package com.tridium.report.grid.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.report.grid.GridModel;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.util.BFormat;

/**
 * GridUtil holds what the grid views share: cell text, status colors, the hyperlink of a row
 * and the status line of a cell.
 */
public final class GridUtil
{
  /** The cell's text: its object through the column's format, or empty where nothing resolved. */
  public static String getString(GridModel grid, int row, int col, Context cx)
  {
    BObject obj = grid.getObjectAt(row, col);
    // A cell with no object shows blank rather than "null".
    if (obj == null) return "";
    BFormat f = grid.getColumnFormat(col);
    // With no column format, the object's own text in the context is used.
    return f == null ? obj.toString(cx) : f.format(obj, cx);
  }

  /** The foreground of a cell showing the object: by its status, or null for the default. */
  public static BBrush getStatusFg(BObject obj)
  {
    BStatus s = getStatus(obj);
    // No status or an ok status returns null, so the view keeps its default colours.
    if (s == null || s.isOk()) return null;
    // Disabled shows DISABLED_FG (128, 128, 128). Any other non-ok status shows black over the
    // background from getStatusBg.
    return (s.isDisabled() ? DISABLED_FG : BColor.black).toBrush();
  }

  /** The background of a cell showing the object: by its status, or null for the default. */
  public static BBrush getStatusBg(BObject obj)
  {
    BStatus s = getStatus(obj);
    // Disabled gets no background and shows only through its grey text.
    if (s == null || s.isOk() || s.isDisabled()) return null;
    // The order sets priority when several bits are set: fault, then down, alarm, stale. For
    // example, fault plus alarm gives FAULT_BG.
    if (s.isFault()) return FAULT_BG.toBrush();
    if (s.isDown()) return DOWN_BG.toBrush();
    if (s.isAlarm()) return ALARM_BG.toBrush();
    if (s.isStale()) return STALE_BG.toBrush();
    // Any other non-ok bit gets no background.
    return null;
  }

  /** The hyperlink of the row: the given ord relative to the row's component. */
  public static BOrd makeHyperlink(GridModel grid, int row, BOrd hyperlink)
  {
    BComponent c = getRowComponent(grid, row);
    // Without a row component the ord comes back unchanged, not made relative.
    if (c == null) return hyperlink;
    // normalize folds the component's nav ord and the relative ord into one ord.
    return BOrd.make(c.getNavOrd(), hyperlink).normalize();
  }

  /**
   * The status line of a cell: column name, text and, where hyperlinked, the row's link.
   * With rowHeader, column 0 is the views' row header and the grid's columns follow it.
   */
  public static String getSummary(GridModel grid, int row, int col, BOrd hyperlink, boolean rowHeader, Context cx)
  {
    // With rowHeader, view column 3 is grid column 2, and the header, column 0, becomes -1.
    int c = rowHeader ? col - 1 : col;
    StringBuilder s = new StringBuilder();
    if (c >= 0 && c < grid.getColumnCount())
      s.append(grid.getColumnName(c)).append(": ").append(getString(grid, row, c, cx));
    else
    {
      // For the header or an out-of-range column, the row's component display name is shown
      // instead.
      BComponent comp = getRowComponent(grid, row);
      if (comp != null) s.append(comp.getDisplayName(cx));
    }
    // With a row header the link appears only on the header cell; without one, on every cell.
    if (hyperlink != null && !hyperlink.isNull() && (!rowHeader || col == 0))
      s.append(s.length() > 0 ? "  " : "").append("-> ").append(makeHyperlink(grid, row, hyperlink));
    return s.toString();
  }

  private static BComponent getRowComponent(GridModel grid, int row)
  {
    // The first column whose target is, or lies inside, a component decides the row's component.
    for (int c = 0; c < grid.getColumnCount(); ++c)
    {
      OrdTarget t = grid.getTargetAt(row, c);
      BObject o = t == null ? null : t.get();
      while (o instanceof BComplex && !(o instanceof BComponent)) o = ((BComplex)o).getParent();
      if (o instanceof BComponent) return (BComponent)o;
    }
    return null;
  }

  private static BStatus getStatus(BObject obj)
  {
    return obj instanceof BIStatus ? ((BIStatus)obj).getStatus() : null;
  }

  static final BColor DISABLED_FG = BColor.make(128, 128, 128);
  static final BColor FAULT_BG = BColor.make(255, 170, 0);
  static final BColor DOWN_BG = BColor.make(255, 255, 0);
  static final BColor ALARM_BG = BColor.make(255, 0, 0);
  static final BColor STALE_BG = BColor.make(210, 180, 140);

  private GridUtil() {}
}
