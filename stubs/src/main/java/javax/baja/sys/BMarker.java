// Stand-in for the host framework's marker value (a tag with no value).
package javax.baja.sys;

import javax.baja.data.BIDataValue;

public final class BMarker
  extends BSimple
  implements BIDataValue
{
  private BMarker() {}
  public String encodeToString() { return "M"; }
  public BObject decodeFromString(String s) { return MARKER; }
  public Type getType() { return TYPE; }

  public static final BMarker MARKER = new BMarker();
  public static final BMarker DEFAULT = MARKER;
  public static final Type TYPE = Sys.loadType(BMarker.class);
}
