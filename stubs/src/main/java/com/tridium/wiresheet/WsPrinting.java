// Stand-in for the host's wire sheet: a print of the sheet, the graphics it goes to and its wixel size.
package com.tridium.wiresheet;

import javax.baja.gx.Graphics;

public class WsPrinting
{
  public WsPrinting(Graphics graphics, double wixel) { this.graphics = graphics; this.wixel = wixel; }

  public final Graphics graphics;
  public final double wixel;
}
