// Stand-in for the host's widget toolkit: a push button.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BButton
  extends BAbstractButton
{
  public BButton() {}
  public BButton(String text) { super(text); }
  public BButton(Command cmd) { super(cmd); }
  public BButton(Command cmd, boolean showImage, boolean showLabel) { super(cmd); }
  /**
   * The image is kept only in this class's own field, so getImage still gives BImage.NULL in this
   * stub, whereas the framework's button shows the image.
   */
  public BButton(javax.baja.gx.BImage image) { this.image = image; }
  private javax.baja.gx.BImage image;

  public void setButtonStyle(javax.baja.ui.enums.BButtonStyle v) { buttonStyle = v; }
  public javax.baja.ui.enums.BButtonStyle getButtonStyle() { return buttonStyle; }
  public void setPadding(javax.baja.gx.BInsets v) { padding = v; }
  public void setBackground(javax.baja.gx.BBrush v) {}
  private javax.baja.ui.enums.BButtonStyle buttonStyle;
  private javax.baja.gx.BInsets padding;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButton.class);
}
