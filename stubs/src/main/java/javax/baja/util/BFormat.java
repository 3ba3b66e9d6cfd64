// Stand-in for the host framework's text format with %script% parts resolved against a base object.
package javax.baja.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFormat
  extends BSimple
{
  public static BFormat make(String format) { return format == null || format.isEmpty() ? DEFAULT : new BFormat(format); }

  private BFormat(String format) { this.format = format; }

  public String getFormat() { return format; }

  public String format(Object base) { return format(base, null); }
  public static String format(String pattern, Object base) { return make(pattern).format(base); }

  public static String getLexiconPattern(String module, String key, Context cx) { return Lexicon.make(module, cx).get(key, key); }

  /** Resolve each %script%: lexicon(module:key), or a dotted walk of parent/name/displayName/properties from base. */
  public String format(Object base, Context cx)
  {
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (i < format.length())
    {
      int s = format.indexOf('%', i);
      int e = s < 0 ? -1 : format.indexOf('%', s + 1);
      if (e < 0) { sb.append(format.substring(i)); break; }
      sb.append(format, i, s);
      sb.append(s + 1 == e ? "%" : resolve(format.substring(s + 1, e), base, cx));
      i = e + 1;
    }
    return sb.toString();
  }

  private static String resolve(String script, Object base, Context cx)
  {
    if (script.startsWith("lexicon(") && script.endsWith(")"))
    {
      String spec = script.substring(8, script.length() - 1);
      int c = spec.indexOf(':');
      return Lexicon.make(spec.substring(0, c)).getText(spec.substring(c + 1));
    }
    Object v = base;
    for (String part : script.split("\\."))
    {
      if (!(v instanceof BComplex)) return "%" + script + "%";
      BComplex x = (BComplex)v;
      if (part.equals("parent")) v = x.getParent();
      else if (part.equals("name")) v = x.getName();
      else if (part.equals("displayName")) v = x.getDisplayName(cx);
      else { Property p = x.getProperty(part); if (p == null) return "%" + script + "%"; v = x.get(p); }
    }
    return v instanceof BObject ? ((BObject)v).toString(cx) : String.valueOf(v);
  }

  public String encodeToString() { return format; }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString(Context cx) { return format; }

  private final String format;

  public static final BFormat DEFAULT = new BFormat("");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFormat.class);
}
