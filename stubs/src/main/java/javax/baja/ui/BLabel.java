// Stand-in for the host's widget toolkit: a label with text and an image.
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;

public class BLabel
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Property image = newProperty(0, BImage.NULL, null);
  public static final Property font = newProperty(0, BFont.NULL, null);
  public static final Property halign = newProperty(0, BHalign.left, null);

  public BLabel() {}
  public BLabel(String text) { setText(text); }
  public BLabel(BImage image) { setImage(image); }
  public BLabel(BImage image, String text) { setImage(image); setText(text); }
  public BLabel(String text, BFont font) { setText(text); setFont(font); }
  public BLabel(String text, BHalign halign) { setText(text); setHalign(halign); }

  public String getText() { return getString(text); }
  public void setWordWrapEnabled(boolean v) {}
  public void setText(String v) { setString(text, v == null ? "" : v); }
  public BImage getImage() { return (BImage)get(image); }
  public void setImage(BImage v) { set(image, v == null ? BImage.NULL : v); }
  public BFont getFont() { return (BFont)get(font); }
  public void setFont(BFont v) { set(font, v == null ? BFont.NULL : v); }
  public BHalign getHalign() { return (BHalign)get(halign); }
  public void setForeground(javax.baja.gx.BBrush v) { foreground = v; }
  public void setBackground(javax.baja.gx.BBrush v) { background = v; }
  private javax.baja.gx.BBrush background;
  public javax.baja.gx.BBrush getForeground() { return foreground; }
  public javax.baja.gx.BBrush getBackground() { javax.baja.sys.BValue v = get("background"); return v instanceof javax.baja.gx.BBrush ? (javax.baja.gx.BBrush)v : background; }
  private javax.baja.gx.BBrush foreground;
  public void setHalign(BHalign v) { set(halign, v); }
  public void setStyleClasses(String v) { styleClasses = v; }
  public void setValign(javax.baja.ui.enums.BValign v) { valign = v; }
  private javax.baja.ui.enums.BValign valign;
  private String styleClasses;

  public String getShownText() { return getText(); }

  /** Paints the label's image at x, y. */
  protected void paintIcon(javax.baja.gx.Graphics g, BImage image, double x, double y) { g.drawImage(image, x, y); }

  /** Paints the label's text at x, y (its baseline). */
  protected void paintText(javax.baja.gx.Graphics g, String text, double x, double y) { g.drawString(text, x, y); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLabel.class);
}
