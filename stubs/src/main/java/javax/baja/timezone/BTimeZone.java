// Stand-in for the host framework's time zone value, by zone id.
package javax.baja.timezone;

import java.time.ZoneId;

import javax.baja.data.BIDataValue;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTimeZone
  extends BSimple
  implements BIDataValue
{
  public static BTimeZone make(String id) { return id == null || id.isEmpty() ? NULL : new BTimeZone(id); }

  public static BTimeZone getLocal() { return make(ZoneId.systemDefault().getId()); }

  private BTimeZone(String id) { this.id = id; }

  public String getId() { return id; }
  public boolean isNull() { return id.isEmpty(); }
  /** The zone as java.util's time zone. */
  public Object tzSupport() { return java.util.TimeZone.getTimeZone(getJavaTimeZone()); }
  public ZoneId getJavaTimeZone() { return isNull() ? ZoneId.systemDefault() : ZoneId.of(id); }

  public String encodeToString() { return id; }
  public BObject decodeFromString(String s) { return make(s.trim()); }
  public Type getType() { return TYPE; }

  private final String id;

  public static final BTimeZone NULL = new BTimeZone("");
  public static final BTimeZone GMT = new BTimeZone("GMT");
  public static final BTimeZone DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BTimeZone.class);
}
