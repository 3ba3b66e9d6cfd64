package com.tridium.hx.px.ux;

import java.io.IOException;

import javax.baja.hx.HxOp;
import javax.baja.hx.PropertiesCollection;
import javax.baja.ui.BLabel;

/**
 * UxLabelUtil writes a Px label in the ux markup: one text element
 * that takes the label's text on update. Pages here write labels
 * in the legacy markup, which lays out the image and text itself.
 */
public final class UxLabelUtil
{
  /** Whether the label is written in the legacy markup: the ux label's script is not served with these pages. */
  public static boolean hasLegacyLabel(HxOp op)
  {
    // Always true, whatever the op, so callers always take the legacy label markup.
    return true;
  }

  public static void write(HxOp op) throws IOException
  {
    // Writes only the empty text element; it gets its text on update.
    writeLabelText(op);
  }

  public static void writeLabelText(HxOp op) throws IOException
  {
    op.getHtmlWriter().w("<span ").attr("id", op.scope("text")).attr("class", "ux-label").w("></span>");
  }

  public static void update(int width, int height, HxOp op)
  {
    PropertiesCollection text = new PropertiesCollection.Properties();
    text.add("textContent", ((BLabel)op.get()).getText());
    // The scoped id must match the one writeLabelText wrote, or the text has no element to go
    // into.
    text.write(op.scope("text"), op);
  }

  private UxLabelUtil() {}
}
