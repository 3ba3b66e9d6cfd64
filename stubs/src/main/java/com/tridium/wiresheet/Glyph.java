// Stand-in for the host's wire sheet: a thing drawn on the sheet's canvas, at pixel bounds.
package com.tridium.wiresheet;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.Graphics;

public class Glyph
{
  public Glyph(BWireSheetPane ws) { this.ws = ws; }

  public final BWireSheetPane ws;

  /** Place and size in pixels on the canvas. */
  public double x, y, pw, ph;

  protected void doLayout(Glyph[] children) {}

  public void paint(Graphics g) {}

  /** Nothing reaches a screen here. */
  public void repaint() {}

  /** The glyphs of one kind on the canvas, the last added on top. */
  public static class Layer
  {
    public void addToTop(Glyph g) { glyphs.add(g); }
    public void clear() { glyphs.clear(); }
    public List<Glyph> getGlyphs() { return new ArrayList<>(glyphs); }
    private final List<Glyph> glyphs = new ArrayList<>();
  }

  /** The canvas's root: the components' glyphs and, above them, the links between them. */
  public static class Root
    extends Glyph
  {
    public Root(BWireSheetPane ws) { super(ws); }
    public final Layer componentLayer = new Layer();
    public final Layer linkLayer = new Layer();
  }
}
