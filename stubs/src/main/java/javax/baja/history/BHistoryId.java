// Stand-in for the host framework's history id: "/device/history".
package javax.baja.history;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BHistoryId
  extends BSimple
{
  public static BHistoryId make(String deviceName, String historyName) { return new BHistoryId(deviceName, historyName); }

  /** From "/device/history". */
  public static BHistoryId make(String s)
  {
    if (s.startsWith("^")) return make("^", s.substring(1));
    String b = s.startsWith("/") ? s.substring(1) : s;
    int i = b.indexOf('/');
    if (i < 0) throw new IllegalArgumentException("Invalid history id: " + s);
    return make(b.substring(0, i), b.substring(i + 1));
  }

  private BHistoryId(String device, String name) { this.device = device; this.name = name; }

  public String getDeviceName() { return device; }
  public String getHistoryName() { return name; }
  /** A device name "^" is shorthand for this station: the id with the station's name put in. */
  public BHistoryId fromShorthand(String stationName) { return device.equals("^") ? make(stationName, name) : this; }
  /** The id of a history of the station shortened to "^history"; others stay as they are. */
  public BHistoryId toShorthand(String stationName) { return device.equals(stationName) ? make("^", name) : this; }

  public boolean isNull() { return device.isEmpty() && name.isEmpty(); }
  /** Whether the id names a device and a history. */
  public boolean isValid() { return !device.isEmpty() && !name.isEmpty(); }

  public String encodeToString() { return device.equals("^") ? "^" + name : "/" + device + "/" + name; }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString() { return encodeToString(); }
  public Type getType() { return TYPE; }

  private final String device;
  private final String name;

  public static final BHistoryId NULL = new BHistoryId("", "");
  public static final BHistoryId DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BHistoryId.class);
}
