// Stand-in for the host's widget toolkit: a pane with a margin around one child.
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BBorderPane
  extends BPane
{
  public BBorderPane() {}
  public BBorderPane(BWidget content) { setContent(content); }
  /**
   * The insets are ignored in this stub; the toolkit's pane keeps them as the margin around the
   * content.
   */
  public BBorderPane(BWidget content, BInsets insets) { setContent(content); }
  /** Titled: the title shows as a label above the content. */
  public BBorderPane(BWidget content, String title) { add("title", new javax.baja.ui.BLabel(title)); setContent(content); }
  /** With a title widget above the content. */
  public BBorderPane(BWidget content, BWidget title, javax.baja.ui.BBorder border) { add("title", title); setContent(content); }
  public BBorderPane(BWidget content, javax.baja.ui.BBorder border) { setContent(content); }
  public BBorderPane(BWidget content, javax.baja.ui.BBorder border, BInsets insets) { setContent(content); }
  /**
   * Fill and border are ignored in this stub, while the toolkit's pane draws them.
   */
  public void setFill(BBrush b) {}
  public void setBorder(javax.baja.ui.BBorder b) {}
  public BBorderPane(BWidget content, double top, double right, double bottom, double left) { setContent(content); }

  /** The title label, where the title is one. */
  public javax.baja.ui.BLabel getLabel() { return get("title") instanceof javax.baja.ui.BLabel ? (javax.baja.ui.BLabel)get("title") : null; }
  public BWidget getContent() { return (BWidget)get("content"); }
  public void setContent(BWidget w) { if (get("content") != null) remove("content"); if (w != null) add("content", w); }
  public void setBackground(BBrush b) {}
  public void setPadding(BInsets i) {}
  public void setMargin(BInsets i) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBorderPane.class);
}
