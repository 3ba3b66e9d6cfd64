// Stand-in for the host's wire sheet: a link drawn from a slot of one glyph to a slot of another (or a relation between them).
package com.tridium.wiresheet;

import javax.baja.gx.Graphics;

public class LinkGlyph
  extends Glyph
{
  /** toSlot null: a relation, fromSlot its id. */
  public LinkGlyph(ComponentGlyph from, String fromSlot, ComponentGlyph to, String toSlot)
  {
    super(from.ws);
    this.from = from; this.fromSlot = fromSlot; this.to = to; this.toSlot = toSlot;
  }

  public void paint(Graphics g) { g.strokeLine(from.x + from.pw, from.y + from.ph / 2, to.x, to.y + to.ph / 2); }

  public String toString()
  {
    String a = from.component.getName(), b = to.component.getName();
    return toSlot == null ? "relation " + a + " -> " + b + " (" + fromSlot + ")" : "link " + a + "." + fromSlot + " -> " + b + "." + toSlot;
  }

  public final ComponentGlyph from, to;
  public final String fromSlot, toSlot;
}
