// Stand-in for the host framework's diagnostics page writer: writes the spied properties as an HTML table.
package javax.baja.spy;

import java.io.PrintWriter;
import java.io.Writer;

public class SpyWriter
  extends PrintWriter
{
  public SpyWriter(Writer out) { super(out); }

  public void startProps() { print("<table>\n"); }
  public void startProps(String title) { startProps(); trTitle(title, 2); }
  public void endProps() { print("</table>\n"); }
  public void trTitle(Object title, int span) { print("<tr><th colspan='" + span + "'>" + title + "</th></tr>\n"); }
  public void propValueLink(Object name, Object value, String href) { prop(name, "<a href='" + href + "'>" + value + "</a>"); }
  public void prop(Object name, Object value) { print("<tr><td>" + name + "</td><td>" + value + "</td></tr>\n"); }
  public void prop(Object name, boolean value) { prop(name, String.valueOf(value)); }
  public void prop(Object name, int value) { prop(name, String.valueOf(value)); }
  public void startTable(boolean border) { print("<table" + (border ? " border='1'" : "") + ">\n"); }
  public void endTable() { print("</table>\n"); }
  /** A header cell. */
  public SpyWriter th(Object s) { print("<th>"); safe(s); print("</th>"); return this; }
  /** A row of cells. */
  public void tr(Object... cells) { print("<tr>"); for (Object c : cells) { print("<td>"); safe(c); print("</td>"); } print("</tr>\n"); }
  public SpyWriter w(Object s) { print(s); return this; }
  public SpyWriter safe(Object s) { print(String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")); return this; }
  public SpyWriter a(String href, Object text) { print("<a href='" + href + "'>"); safe(text); print("</a>"); return this; }
}
