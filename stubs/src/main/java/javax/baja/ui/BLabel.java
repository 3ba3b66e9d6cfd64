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
  public static final Property valign = newProperty(0, javax.baja.ui.enums.BValign.center, null);
  public static final Property textToIconAlign = newProperty(0, javax.baja.ui.enums.BAlign.right, null);
  public static final Property textIconGap = newProperty(0, 4.0, null);
  public static final Property blink = newProperty(0, false, null);

  public BLabel() {}
  public BLabel(String text) { setText(text); }
  public BLabel(BImage image) { setImage(image); }
  public BLabel(BImage image, String text) { setImage(image); setText(text); }
  public BLabel(String text, BFont font) { setText(text); setFont(font); }
  public BLabel(String text, BHalign halign) { setText(text); setHalign(halign); }

  public String getText() { return getString(text); }
  public void setWordWrapEnabled(boolean v) { wordWrap = v; }
  public boolean getWordWrapEnabled() { return wordWrap; }
  private boolean wordWrap;
  /** Where the text sits beside the image. */
  public javax.baja.ui.enums.BAlign getTextToIconAlign() { return (javax.baja.ui.enums.BAlign)get(textToIconAlign); }
  public double getTextIconGap() { return getDouble(textIconGap); }
  public boolean getBlink() { return getBoolean(blink); }
  public javax.baja.ui.enums.BValign getValign() { return (javax.baja.ui.enums.BValign)get(valign); }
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
  public void setValign(javax.baja.ui.enums.BValign v) { set(valign, v); }
  private String styleClasses;

  public String getShownText() { return getText(); }

  public Layout getLabelLayout() { return new Layout(); }

  /** Where the label's image and text go: the image, then the text beside it (the text's y is its baseline), aligned in the label's bounds. */
  public class Layout
  {
    public BFont getLayoutFont() { return getFont().isNull() ? com.tridium.ui.theme.Theme.label().getTextFont() : getFont(); }
    public double getLineHeight() { return getLayoutFont().getHeight(); }

    public javax.baja.gx.RectGeom getImageGeom()
    {
      BImage i = getImage();
      return new javax.baja.gx.RectGeom(textLeft() ? textWidth() + gap() : 0, 0, i.getWidth(), i.getHeight());
    }

    public javax.baja.gx.RectGeom getTextGeom()
    {
      return new javax.baja.gx.RectGeom(textLeft() || getImage().isNull() ? 0 : getImage().getWidth() + gap(), getLayoutFont().getAscent(), textWidth(), getLineHeight());
    }

    /** The offset that aligns the image and text in the label's bounds. */
    public javax.baja.gx.Point getAlignmentOffsets()
    {
      double w = textWidth() + (getImage().isNull() ? 0 : getImage().getWidth() + gap()), h = Math.max(getLineHeight(), getImage().getHeight());
      double x = getHalign() == BHalign.center ? (getWidth() - w) / 2 : getHalign() == BHalign.right ? getWidth() - w : 0;
      double y = getValign() == javax.baja.ui.enums.BValign.center ? (getHeight() - h) / 2 : getValign() == javax.baja.ui.enums.BValign.bottom ? getHeight() - h : 0;
      return new javax.baja.gx.Point(x, y);
    }

    private boolean textLeft() { return getTextToIconAlign() == javax.baja.ui.enums.BAlign.left; }
    private double gap() { return getText().isEmpty() ? 0 : getTextIconGap(); }
    private double textWidth() { return getText().isEmpty() ? 0 : getLayoutFont().width(getText()); }
  }

  /** Paints the label's image at x, y. */
  protected void paintIcon(javax.baja.gx.Graphics g, BImage image, double x, double y) { g.drawImage(image, x, y); }

  /** Paints the label's text at x, y (its baseline). */
  protected void paintText(javax.baja.gx.Graphics g, String text, double x, double y) { g.drawString(text, x, y); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLabel.class);
}
