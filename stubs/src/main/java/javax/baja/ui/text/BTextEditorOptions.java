// Stand-in for the host's text editor options: the colour each kind of segment is coded in.
package javax.baja.ui.text;

import javax.baja.gx.BColor;

public class BTextEditorOptions
{
  public static BTextEditorOptions make() { return INSTANCE; }

  public ColorCoding getColorCoding() { return coding; }

  /** A colour a segment type: plain text black, the others from a fixed palette. */
  public static class ColorCoding
  {
    public BColor getColor(Segment seg) { return seg.type == 0 ? BColor.black : PALETTE[seg.type % PALETTE.length]; }

    private static final BColor[] PALETTE = { BColor.black, BColor.make(0x0000c0), BColor.make(0x008000), BColor.make(0x800080), BColor.make(0xc00000), BColor.make(0x808000), BColor.make(0x0080c0) };
  }

  private final ColorCoding coding = new ColorCoding();
  private static final BTextEditorOptions INSTANCE = new BTextEditorOptions();
}
