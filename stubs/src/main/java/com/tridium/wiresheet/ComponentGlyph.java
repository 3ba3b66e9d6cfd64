// Stand-in for the host's wire sheet: the glyph of a component, at its annotation's place and size in wixels, with its links.
package com.tridium.wiresheet;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.Graphics;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BRelation;
import javax.baja.util.BWsAnnotation;

public class ComponentGlyph
  extends Glyph
{
  public ComponentGlyph(BWireSheetPane ws, BComponent component, BWsAnnotation a)
  {
    super(ws);
    this.component = component;
    this.handle = component.getHandle();
    setWixelBounds(a.p, a.q, a.wixelWidth, a.wixelHeight);
  }

  public final BComponent component;
  public final String handle;
  /** Place (p, q) and size in wixels. */
  public int p, q, ww, wh;
  protected BBrush hatchFg = BColor.gray.toBrush();
  /** The glyph's links to components not on the sheet: "slot <- source" (relations "relation id -> endpoint"). */
  public final List<String> knobs = new ArrayList<>();

  public void setWixelBounds(int p, int q, int w, int h)
  {
    this.p = p; this.q = q; this.ww = w; this.wh = h;
    x = p * ws.grid.wixel; y = q * ws.grid.wixel; pw = w * ws.grid.wixel; ph = h * ws.grid.wixel;
  }

  public boolean isSelectable() { return true; }

  /** Take the glyph's cells on the sheet's grid. */
  protected void fillGrid() { ws.grid.set(p, q, ww, wh, 1); }

  protected void doLayout(Glyph[] children) { setWixelBounds(p, q, ww, wh); }

  /** Lay the glyph out at its wixel bounds and take its cells. */
  public void layout()
  {
    doLayout(new Glyph[0]);
    fillGrid();
  }

  public void paintSelection(Graphics g) { g.strokeRect(-1, -1, pw + 1, ph + 1); }

  /** A component's glyph is not resized by dragging. */
  public ResizeZone getResizeAt(double x, double y) { return null; }

  public void print(WsPrinting p) { paint(p.graphics); }

  /** A property of the component changed. */
  public void changed(String propName) { repaint(); }

  public BWsAnnotation toAnnotation() { return BWsAnnotation.make(p, q, ww, wh); }

  /** The links into the component whose source has a glyph on the sheet, drawn from it. */
  public void loadLinks()
  {
    for (BLink l : component.getChildren(BLink.class))
    {
      ComponentGlyph from = source(l);
      if (from != null) ws.getCanvas().getRootGlyph().linkLayer.addToTop(new LinkGlyph(from, l.getSourceSlotName(), this, l.getTargetSlotName()));
    }
  }

  /** The links into the component whose source is not on the sheet, as knobs. */
  public void loadKnobs()
  {
    for (BLink l : component.getChildren(BLink.class))
      if (source(l) == null) knobs.add(l.getTargetSlotName() + " <- " + l.getSourceOrd() + "." + l.getSourceSlotName());
  }

  /** The component's relations to components on the sheet, drawn to their glyphs. */
  public void loadRelations()
  {
    for (BRelation r : component.getChildren(BRelation.class))
    {
      ComponentGlyph to = ws.controller.toComponentGlyph(r.getEndpointOrd());
      if (to != null) ws.getCanvas().getRootGlyph().linkLayer.addToTop(new LinkGlyph(this, r.getId().getQName(), to, null));
    }
  }

  /** The component's relations to components not on the sheet, as knobs. */
  public void loadRelationKnobs()
  {
    for (BRelation r : component.getChildren(BRelation.class))
      if (ws.controller.toComponentGlyph(r.getEndpointOrd()) == null) knobs.add("relation " + r.getId().getQName() + " -> " + r.getEndpointOrd());
  }

  private ComponentGlyph source(BLink l)
  {
    BComponent src = l.getSourceComponent();
    return ws.controller.toComponentGlyph(src != null ? BOrd.make("h:" + src.getHandle()) : l.getSourceOrd());
  }
}
