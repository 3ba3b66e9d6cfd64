// Stand-in for the host's wire sheet: the controller that lays out a container's components as glyphs and follows their events.
package com.tridium.wiresheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BVector;
import javax.baja.util.BWsAnnotation;
import javax.baja.util.BWsTextBlock;
import javax.baja.wiresheet.BWireSheet;

public class WsController
{
  public WsController(BWireSheetPane ws) { this.ws = ws; }

  public final BWireSheetPane ws;
  /** The component whose child components the sheet shows. */
  public BComponent container;
  public final Selection selection = new Selection();

  /**
   * Show the container's child components (but vectors) as glyphs, with the links between them,
   * and follow the events of the container, its children and theirs.
   */
  public void load(BComponent c)
  {
    container = c;
    auto = 0;
    selection.unselectAll();
    Glyph.Root root = ws.getCanvas().getRootGlyph();
    root.componentLayer.clear();
    root.linkLayer.clear();
    List<BComponent> watched = new ArrayList<>(Arrays.asList(c));
    List<ComponentGlyph> glyphs = new ArrayList<>();
    for (BComponent kid : c.getChildComponents())
    {
      watched.add(kid);
      watched.addAll(Arrays.asList(kid.getChildComponents()));
      if (!(kid instanceof BVector)) glyphs.add(addComponentGlyph(kid));
    }
    for (ComponentGlyph g : glyphs) { g.loadLinks(); g.loadRelations(); g.loadKnobs(); g.loadRelationKnobs(); }
    ws.getCanvas().layout();
    BWireSheet view = ws.getWireSheet();
    if (view != null) view.watch(watched);
  }

  public void reload() { if (container != null) load(container); }

  /** Add the component's glyph at its wire-sheet annotation, or at the next free place down the sheet. */
  public ComponentGlyph addComponentGlyph(BComponent comp)
  {
    BObject a = comp.get("wsAnnotation");
    BWsAnnotation anno = a instanceof BWsAnnotation ? (BWsAnnotation)a : nextAutoAnnotation();
    ComponentGlyph g = comp instanceof BWsTextBlock ? new TextBlockGlyph(ws, comp, anno) : new StdComponentGlyph(ws, comp, anno);
    ws.getCanvas().getRootGlyph().componentLayer.addToTop(g);
    return g;
  }

  /** The place of a component with no annotation: one under another at the sheet's left. */
  protected BWsAnnotation nextAutoAnnotation() { return BWsAnnotation.make(1, 1 + 6 * auto++, 8, 5); }

  /** The glyph of the component the ord names ("h:" and its handle, or an ord from the container). */
  public ComponentGlyph toComponentGlyph(BOrd ord)
  {
    String s = String.valueOf(ord);
    BObject target = null;
    if (!s.startsWith("h:")) try { target = ord.get(container); } catch (Exception e) { return null; }
    for (Glyph g : ws.getCanvas().getRootGlyph().componentLayer.getGlyphs())
    {
      ComponentGlyph cg = (ComponentGlyph)g;
      if (target == null ? s.equals("h:" + cg.handle) : cg.component == target) return cg;
    }
    return null;
  }

  /** A change of a shown component's property reaches its glyph; any other event lays the sheet out again. */
  public void handleComponentEvent(BComponentEvent event)
  {
    if (container == null) return;
    if (event.getId() == BComponentEvent.PROPERTY_CHANGED)
      for (Glyph g : ws.getCanvas().getRootGlyph().componentLayer.getGlyphs())
        if (((ComponentGlyph)g).component == event.getSourceComponent()) { ((ComponentGlyph)g).changed(event.getSlotName()); return; }
    reload();
  }

  /** The font of the given one at another size. */
  public static BFont getFont(BFont font, int size)
  {
    return BFont.make(font.getName(), size, (font.isBold() ? 1 : 0) | (font.isItalic() ? 2 : 0) | (font.isUnderline() ? 4 : 0));
  }

  /** The glyphs picked on the sheet: only selectable ones. */
  public static class Selection
  {
    public void select(ComponentGlyph g) { if (g.isSelectable() && !glyphs.contains(g)) glyphs.add(g); }
    public void unselectAll() { glyphs.clear(); }
    public boolean isSelected(Glyph g) { return glyphs.contains(g); }
    private final List<Glyph> glyphs = new ArrayList<>();
  }

  private int auto;
}
