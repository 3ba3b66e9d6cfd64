// Stand-in for the host's hx toolkit: HTML helpers.
package javax.baja.hx;

import javax.baja.gx.BImage;

public final class HxUtil
{
  /** Write an image element for the image (its ord as the source); the other arguments are its size and style, where given. */
  public static void makeImageJS(BImage image, String width, String height, String style, HxOp op)
  {
    op.getHtmlWriter().w("<img").attr("src", image.encodeToString())
      .w(width == null ? "" : " width='" + width + "'").w(height == null ? "" : " height='" + height + "'")
      .w(style == null ? "" : " style='" + style + "'").w("/>");
  }

  private HxUtil() {}
}
