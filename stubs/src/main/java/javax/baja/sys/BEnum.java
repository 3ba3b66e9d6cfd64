// Stand-in for the host framework's base of enum values: an ordinal and a tag within a range.
package javax.baja.sys;

import java.io.IOException;

import javax.baja.data.BIDataValue;
import javax.baja.nre.util.TextUtil;

public abstract class BEnum
  extends BSimple
  implements BIEnum, BIDataValue
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();

  public boolean isActive() { return getOrdinal() != 0; }
  public BEnum getEnum() { return this; }

  public String getDisplayTag(Context cx)
  {
    String t = getTag();
    String s = javax.baja.util.Lexicon.make(getType().getModuleName(), cx).get(t, null);
    return s != null ? s : TextUtil.toFriendly(t);
  }

  public String toString(Context cx) { return getDisplayTag(cx); }

  public String encodeToString() { return getTag(); }

  /** Reads a tag of the range, or an ordinal. */
  public BObject decodeFromString(String s) throws IOException
  {
    BEnumRange r = getRange();
    String t = s.trim();
    if (r.isTag(t)) return r.get(t);
    try { return r.get(Integer.parseInt(t)); }
    catch (RuntimeException e) { throw new IOException("Invalid " + getType() + ": " + s); }
  }

  public static final Type TYPE = Sys.loadType(BEnum.class);
}
