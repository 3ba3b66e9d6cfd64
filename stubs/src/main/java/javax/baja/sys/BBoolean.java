// Stand-in for the host framework's boolean simple value, an enum of false (0) and true (1).
package javax.baja.sys;

import java.io.IOException;

import javax.baja.data.BIDataValue;

public final class BBoolean
  extends BEnum
  implements BIBoolean, BIDataValue
{
  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }

  public static BBoolean make(String s) { return make(Boolean.parseBoolean(s.trim())); }

  private BBoolean(boolean b) { this.b = b; }

  public boolean getBoolean() { return b; }
  public int getOrdinal() { return b ? 1 : 0; }
  public String getTag() { return encodeToString(); }
  public BEnumRange getRange() { return RANGE; }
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
  private static final BEnumRange RANGE = BEnumRange.make(new String[] { "false", "true" });
  public static final Type TYPE = Sys.loadType(BBoolean.class);
}
