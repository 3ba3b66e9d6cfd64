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

  private HxUtil() {}
}
