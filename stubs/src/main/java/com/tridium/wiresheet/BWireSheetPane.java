// Stand-in for the host's wire sheet: the pane holding the sheet's canvas, its grid of wixel cells and its controller.
package com.tridium.wiresheet;

import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.wiresheet.BWireSheet;
import javax.baja.workbench.BWbShell;

public class BWireSheetPane
  extends BWidget
{
  public BWireSheetPane()
  {
    add("canvas", new BWireSheetCanvas());
    controller = new WsController(this);
  }

  public WsController controller;
  public final Grid grid = new Grid();

  public void setController(WsController controller) { this.controller = controller; }

  public BWireSheetCanvas getCanvas() { return (BWireSheetCanvas)get("canvas"); }

  public BWbShell getWbShell() { return BWbShell.getWbShell(this); }

  /** The wire-sheet view the pane sits in, or null. */
  public BWireSheet getWireSheet()
  {
    for (BWidget w = getParentWidget(); w != null; w = w.getParentWidget()) if (w instanceof BWireSheet) return (BWireSheet)w;
    return null;
  }

  /** The largest sheet, in wixels. */
  protected int getMaxWidth() { return BWsOptions.make().getMaxWidth(); }
  protected int getMaxHeight() { return BWsOptions.make().getMaxHeight(); }

  /** The sheet's cells (a wixel square each) inside its largest size, and what takes each (0: free, 1: a glyph). */
  public class Grid
  {
    /** Pixels a wixel. */
    public int wixel = 12;

    public void set(int p, int q, int w, int h, int value)
    {
      for (int i = Math.max(0, p); i < Math.min(p + w, getMaxWidth()); i++)
        for (int j = Math.max(0, q); j < Math.min(q + h, getMaxHeight()); j++)
          if (value == 0) cells.remove(i * 65536 + j); else cells.put(i * 65536 + j, value);
    }

    public int get(int p, int q) { return cells.getOrDefault(p * 65536 + q, 0); }

    public void clear() { cells.clear(); }

    /** Drop the links drawn: a reload draws them again. */
    public void clearLinks() { getCanvas().getRootGlyph().linkLayer.clear(); }

    private final Map<Integer, Integer> cells = new HashMap<>();
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWireSheetPane.class);
}
