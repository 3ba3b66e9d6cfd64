// Stand-in for the host's graphics toolkit: a font as text ("bold 12pt Sans").
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFont
  extends BSimple
{
  public static BFont make(String s) { return s == null || s.trim().isEmpty() || s.equals("null") ? NULL : new BFont(s.trim()); }

  private BFont(String s) { this.s = s; }

  /** The font of the name and size in points; style bits: 1 bold, 2 italic, 4 underline. */
  public static BFont make(String name, double size, int style)
  {
    String s = ((style & 1) != 0 ? "bold " : "") + ((style & 2) != 0 ? "italic " : "") + ((style & 4) != 0 ? "underline " : "");
    return make(s + (size == Math.rint(size) ? String.valueOf((long)size) : String.valueOf(size)) + "pt " + name);
  }

  /** The font with the style bits (1 bold, 2 italic, 4 underline) added. */
  public static BFont make(BFont font, int style)
  {
    return make(font.getName(), font.getSize(), style | (font.isBold() ? 1 : 0) | (font.isItalic() ? 2 : 0) | (font.isUnderline() ? 4 : 0));
  }

  public boolean isNull() { return this == NULL; }

  public boolean isBold() { return s.contains("bold"); }

  public boolean isItalic() { return s.contains("italic"); }

  public boolean isUnderline() { return s.contains("underline"); }

  public double getSize()
  {
    for (String w : s.split("\\s+"))
      if (w.endsWith("pt")) try { return Double.parseDouble(w.substring(0, w.length() - 2)); } catch (NumberFormatException ignore) {}
    return 12;
  }

  /** The width of the text in this font (the JDK's font metrics). */
  public double width(String text) { return awt().getStringBounds(text, FRC).getWidth(); }
  public double getHeight() { return awt().getLineMetrics("Xg", FRC).getHeight(); }
  public double getAscent() { return awt().getLineMetrics("Xg", FRC).getAscent(); }
  public double getDescent() { return awt().getLineMetrics("Xg", FRC).getDescent(); }
  public double width(char[] text, int off, int len) { return width(new String(text, off, len)); }

  private java.awt.Font awt()
  {
    int style = (isBold() ? java.awt.Font.BOLD : 0) | (isItalic() ? java.awt.Font.ITALIC : 0);
    return new java.awt.Font(getName(), style, (int)Math.round(getSize()));
  }

  private static final java.awt.font.FontRenderContext FRC = new java.awt.font.FontRenderContext(null, true, true);

  public String getName()
  {
    String[] w = s.split("\\s+");
    return w[w.length - 1];
  }

  public String encodeToString() { return s; }

  public BObject decodeFromString(String str) { return make(str); }

  public Type getType() { return TYPE; }

  public static final BFont NULL = new BFont("null");
  public static final BFont DEFAULT = make("12pt Sans-Serif");
  public static final Type TYPE = Sys.loadType(BFont.class);

  private final String s;
}
