// Stand-in for the oBIX toolkit's XML encoder: an object tree written as an oBIX document.
package obix.io;

import obix.Obj;

public class ObixEncoder
{
  public static String toString(Obj obj)
  {
    StringBuilder b = new StringBuilder();
    encode(obj, b);
    return b.toString();
  }

  private static void encode(Obj o, StringBuilder b)
  {
    b.append('<').append(o.getElement());
    attr(b, "name", o.getName());
    attr(b, "href", o.getHref() == null ? null : o.getHref().get());
    attr(b, "is", o.getIs() == null ? null : o.getIs().toString());
    attr(b, "displayName", o.getDisplayName());
    attr(b, "display", o.getDisplay());
    attr(b, "val", o.getVal());
    if (o.isNull()) attr(b, "null", "true");
    Obj[] kids = o.list();
    if (kids.length == 0) { b.append("/>"); return; }
    b.append('>');
    for (Obj k : kids) encode(k, b);
    b.append("</").append(o.getElement()).append('>');
  }

  private static void attr(StringBuilder b, String name, String val)
  {
    if (val == null) return;
    b.append(' ').append(name).append("='");
    for (char c : val.toCharArray())
      b.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '\'' ? "&apos;" : c == '"' ? "&quot;" : String.valueOf(c));
    b.append('\'');
  }
}
