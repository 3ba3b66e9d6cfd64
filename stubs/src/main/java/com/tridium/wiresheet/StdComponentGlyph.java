// Stand-in for the host's wire sheet: the usual glyph of a component, showing its name and type.
package com.tridium.wiresheet;

import javax.baja.gx.Graphics;
import javax.baja.sys.BComponent;
import javax.baja.util.BWsAnnotation;

public class StdComponentGlyph
  extends ComponentGlyph
{
  public StdComponentGlyph(BWireSheetPane ws, BComponent component, BWsAnnotation a) { super(ws, component, a); }

  public void paint(Graphics g)
  {
    g.strokeRect(0, 0, pw - 1, ph - 1);
    g.drawString(component.getName(), 5, 14);
    g.drawString(component.getType().getTypeName(), 5, 28);
  }
}
