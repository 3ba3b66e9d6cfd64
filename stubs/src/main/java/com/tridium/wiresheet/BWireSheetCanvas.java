// Stand-in for the host's wire sheet: the canvas the glyphs are laid out and painted on.
package com.tridium.wiresheet;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.Graphics;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BWireSheetCanvas
  extends BWidget
{
  public Glyph.Root getRootGlyph()
  {
    if (root == null) root = new Glyph.Root((BWireSheetPane)getParent());
    return root;
  }

  /** Lay out every component glyph at its wixel bounds, taking its cells of the grid afresh. */
  public void doLayout(BWidget[] kids)
  {
    BWireSheetPane ws = (BWireSheetPane)getParent();
    ws.grid.clear();
    for (Glyph g : getRootGlyph().componentLayer.getGlyphs()) ((ComponentGlyph)g).layout();
  }

  public void paint(Graphics g)
  {
    for (Glyph c : getRootGlyph().componentLayer.getGlyphs())
    {
      c.paint(g);
      if (((BWireSheetPane)getParent()).controller.selection.isSelected(c)) ((ComponentGlyph)c).paintSelection(g);
    }
    for (Glyph l : getRootGlyph().linkLayer.getGlyphs()) l.paint(g);
  }

  /**
   * What the sheet shows, a line each: every glyph (name, kind, wixel place and size, the texts
   * its paint draws, its knobs), then the links.
   */
  public String describe()
  {
    layout();
    BWireSheetPane ws = (BWireSheetPane)getParent();
    List<String> lines = new ArrayList<>();
    for (Glyph g : getRootGlyph().componentLayer.getGlyphs())
    {
      ComponentGlyph c = (ComponentGlyph)g;
      List<String> texts = new ArrayList<>();
      c.paint(new Graphics() { public void drawString(String text, double x, double y) { texts.add("\"" + text + "\""); } });
      lines.add("glyph " + c.component.getName() + " " + c.getClass().getSimpleName() + " at " + c.p + "," + c.q + " " + c.ww + "x" + c.wh
        + (ws.controller.selection.isSelected(c) ? " selected" : "") + (texts.isEmpty() ? "" : " " + String.join(" ", texts)));
      for (String k : c.knobs) lines.add("  knob " + k);
    }
    for (Glyph l : getRootGlyph().linkLayer.getGlyphs()) lines.add(l.toString());
    return String.join("\n", lines);
  }

  private Glyph.Root root;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWireSheetCanvas.class);
}
