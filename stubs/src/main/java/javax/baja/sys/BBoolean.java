// Stand-in for the host framework's boolean simple value.
package javax.baja.sys;

import java.io.IOException;

import javax.baja.data.BIDataValue;

public final class BBoolean
  extends BSimple
  implements BIBoolean, BIDataValue
{
  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }

  public static BBoolean make(String s) { return make(Boolean.parseBoolean(s.trim())); }

  private BBoolean(boolean b) { this.b = b; }

  public boolean getBoolean() { return b; }
  public String encodeToString() { return String.valueOf(b); }

  public BObject decodeFromString(String s) throws IOException
  {
    if (s.trim().equalsIgnoreCase("true")) return TRUE;
    if (s.trim().equalsIgnoreCase("false")) return FALSE;
    throw new IOException("Invalid boolean: " + s);
  }

  public String toString(Context cx)
  {
    BFacets f = cx == null ? BFacets.NULL : cx.getFacets();
    String t = f.gets(b ? BFacets.TRUE_TEXT : BFacets.FALSE_TEXT, null);
    return t != null ? t : encodeToString();
  }

  public Type getType() { return TYPE; }

  private final boolean b;

  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;
  public static final Type TYPE = Sys.loadType(BBoolean.class);
}
