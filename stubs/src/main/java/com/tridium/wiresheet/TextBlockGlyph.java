// Stand-in for the host's wire sheet: the glyph of a text block, showing its lines of text.
package com.tridium.wiresheet;

import javax.baja.gx.Graphics;
import javax.baja.sys.BComponent;
import javax.baja.util.BWsAnnotation;
import javax.baja.util.BWsTextBlock;

public class TextBlockGlyph
  extends ComponentGlyph
{
  public TextBlockGlyph(BWireSheetPane ws, BComponent component, BWsAnnotation a) { super(ws, component, a); }

  public void paint(Graphics g)
  {
    double ty = 14;
    for (String line : ((BWsTextBlock)component).getText().split("\n")) { g.drawString(line, 5, ty); ty += 14; }
  }
}
