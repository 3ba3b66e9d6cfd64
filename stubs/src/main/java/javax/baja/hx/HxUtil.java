// Stand-in for the host's hx toolkit: HTML helpers.
package javax.baja.hx;

import javax.baja.gx.BImage;

public final class HxUtil
{
  /** Write an image element for the image (its ord as the source) with the given attribute text, alternate text and id, where given. */
  public static void makeImageJS(BImage image, String attrs, String alt, String id, HxOp op)
  {
    javax.baja.io.HtmlWriter out = op.getHtmlWriter();
    out.w("<img").attr("src", image.encodeToString());
    if (attrs != null) out.w(' ').w(attrs);
    if (alt != null) out.attr("alt", alt);
    if (id != null) out.attr("id", id);
    out.w("/>");
  }

  public static void makeImageJS(BImage image, String attrs, String alt, HxOp op) { makeImageJS(image, attrs, alt, null, op); }

  public static void makeImageJS(BImage image, String attrs, HxOp op) { makeImageJS(image, attrs, null, null, op); }

  /** Script that replaces the image of the element with that id. */
  public static void changeImageJS(String id, BImage image, String attrs, HxOp op)
  {
    op.getHtmlWriter().w("hx.changeImage('").w(escapeJsStringLiteral(id)).w("','").w(escapeJsStringLiteral(image.encodeToString())).w("');");
  }

  /** The query string that carries the session's CSRF token: none here, where no web session holds one. */
  public static String getCsrfTokenQueryString() { return ""; }

  /** The views on the op's target, for the view selector. */
  public static javax.baja.agent.AgentList getViewsForViewSelector(HxOp op) { return op.get().getAgents(op); }

  /** The first of the target's views, or null. */
  public static javax.baja.agent.AgentInfo getDefaultView(HxOp op) { return getViewsForViewSelector(op).getDefault(); }

  /** What writes a part of a page to an op. */
  public interface Marshal { void write(Object op) throws Exception; }

  /** The text the part writes to the op, kept out of the page. */
  public static String marshal(Marshal part, HxOp op) throws Exception
  {
    java.io.StringWriter text = new java.io.StringWriter();
    javax.baja.io.HtmlWriter w = new javax.baja.io.HtmlWriter(text);
    javax.baja.io.HtmlWriter was = op.swapWriter(w);
    try { part.write(op); }
    finally { op.swapWriter(was); }
    w.flush();
    return text.toString();
  }

  /** A context menu item linking to the node. */
  public static void writeContextMenuListItem(javax.baja.nav.BINavNode node, HxOp op)
  {
    op.getHtmlWriter().w("<div class='hx-menuItem'>");
    writeSafeAnchor(node.getNavOrd(), node.getNavDisplayName(op), op);
    op.getHtmlWriter().w("</div>");
  }

  /** A link to the ord with the text, escaped. */
  public static void writeSafeAnchor(javax.baja.naming.BOrd ord, String text, HxOp op)
  {
    writeSafeAnchorStart(ord, op);
    op.getHtmlWriter().w(">").safe(text).w("</a>");
  }

  /** The start of a link to the ord, left open for more attributes. */
  public static void writeSafeAnchorStart(javax.baja.naming.BOrd ord, HxOp op)
  {
    op.getHtmlWriter().w("<a").attr("href", encodeOrdForHref(ord, op));
  }

  /** The href of an ord: "/ord?" and the ord, its unsafe characters percent-encoded. */
  public static String encodeOrdForHref(javax.baja.naming.BOrd ord, HxOp op) { return "/ord?" + encodeURLForHref(ord.toString()); }

  public static String encodeURLForHref(String s)
  {
    StringBuilder b = new StringBuilder();
    for (char c : s.toCharArray())
    {
      if (c < 0x80 && (Character.isLetterOrDigit(c) || "-_.!~*()/:|$@;,=+?&%".indexOf(c) >= 0)) b.append(c);
      else for (byte x : String.valueOf(c).getBytes(java.nio.charset.StandardCharsets.UTF_8)) b.append('%').append(String.format("%02X", x & 0xff));
    }
    return b.toString();
  }

  /** Whether the op's request is a form post. */
  public static boolean isPost(HxOp op) { return "POST".equals(op.getRequest().getMethod()); }

  public static String escapeJsStringLiteral(String s)
  {
    StringBuilder b = new StringBuilder();
    for (char c : s.toCharArray())
    {
      switch (c)
      {
        case '\\': b.append("\\\\"); break;
        case '\'': b.append("\\'"); break;
        case '"': b.append("\\\""); break;
        case '\n': b.append("\\n"); break;
        case '\r': b.append("\\r"); break;
        case '<': b.append("\\u003c"); break;
        default: b.append(c);
      }
    }
    return b.toString();
  }

  /** Write script to the page's onload until finishOnloadWriter; returns the writer to restore. */
  public static java.io.Writer startOnloadWriter(HxOp op)
  {
    java.io.Writer was = op.getHtmlWriter();
    op.startOnload();
    return was;
  }

  public static void finishOnloadWriter(java.io.Writer was, HxOp op) { op.finishOnload(); }

  /** The target as its ord and object only, for keeping past the request. */
  public static javax.baja.naming.OrdTarget getMinimalOrdTarget(javax.baja.naming.OrdTarget target) { return new javax.baja.naming.OrdTarget(target.getOrd(), target.get()); }

  /** How often (ms) a page polls the station for updates. */
  public static int getPollFreq() { return 5000; }

  /** The quote that wraps script written inside an element's attribute. */
  public static String getOuterQuote(HxOp op) { return "'"; }

  /** The text's colour and font as the element's style (a class name where no font is set); the text wraps only where asked. */
  public static void makeFont(javax.baja.gx.BBrush foreground, javax.baja.gx.BFont font, PropertiesCollection style, PropertiesCollection properties, boolean wordWrap, HxOp op)
  {
    if (foreground != null && !foreground.isNull() && foreground.getColor() != null) style.add("color", foreground.getColor().encodeToString());
    if (font == null || font.isNull()) properties.append("className", "defaultFont");
    else
    {
      style.add("fontFamily", font.getName());
      style.add("fontSize", (int)font.getSize() + "pt");
      style.add("fontWeight", font.isBold() ? "bold" : "normal");
      style.add("fontStyle", font.isItalic() ? "italic" : "normal");
      style.add("textDecoration", font.isUnderline() ? "underline" : "none");
    }
    style.add("whiteSpace", wordWrap ? "normal" : "nowrap");
  }

  /** The background: the brush's colour, else the default's, else none. */
  public static void makeBackground(javax.baja.gx.BBrush background, javax.baja.gx.BBrush dflt, PropertiesCollection style, HxOp op)
  {
    javax.baja.gx.BBrush b = background != null && !background.isNull() ? background : dflt;
    style.add("backgroundColor", b != null && b.getColor() != null ? b.getColor().encodeToString() : "transparent");
  }

  /** Horizontal and vertical alignment of the element's content, where given. */
  public static void makeAlignment(javax.baja.ui.enums.BHalign halign, javax.baja.ui.enums.BValign valign, PropertiesCollection style)
  {
    if (halign != null) style.add("textAlign", halign == javax.baja.ui.enums.BHalign.fill ? "justify" : halign.getTag());
    if (valign != null) style.add("verticalAlign", valign == javax.baja.ui.enums.BValign.center ? "middle" : valign == javax.baja.ui.enums.BValign.fill ? "baseline" : valign.getTag());
  }

  /** The widget shows: it and every parent visible, at a size above nothing. */
  public static boolean isWidgetEffectivelyVisible(javax.baja.ui.BWidget widget, int width, int height)
  {
    for (javax.baja.ui.BWidget w = widget; w != null; w = w.getParentWidget())
      if (!w.getVisible()) return false;
    return width > 0 && height > 0;
  }

  private HxUtil() {}
}
