// Stand-in for the host framework's status bits of a value (ok, disabled, fault, down, alarm, stale, ...).
package javax.baja.status;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.baja.data.BIDataValue;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BStatus
  extends BSimple
  implements BIDataValue
{
  public static final int DISABLED = 0x01;
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;
  public static final int ALARM = 0x08;
  public static final int STALE = 0x10;
  public static final int OVERRIDDEN = 0x20;
  public static final int NULL = 0x40;
  public static final int UNACKED_ALARM = 0x80;

  private static final String[] NAMES = { "disabled", "fault", "down", "alarm", "stale", "overridden", "null", "unackedAlarm" };

  /** The name of the status bit. */
  public String getDisplayTag(int bit, javax.baja.sys.Context cx) { return NAMES[Integer.numberOfTrailingZeros(bit)]; }

  public static BStatus make(int bits) { return bits == 0 ? ok : new BStatus(bits, BFacets.NULL); }
  public static BStatus make(int bits, BFacets facets) { return new BStatus(bits, facets == null ? BFacets.NULL : facets); }
  public static BStatus make(BStatus base, int bit, boolean on) { return make(on ? base.bits | bit : base.bits & ~bit, base.facets); }
  public static BStatus make(BStatus base, String key, javax.baja.data.BIDataValue value) { return make(base.bits, javax.baja.sys.BFacets.make(base.facets, key, value)); }
  public static BStatus makeDisabled(BStatus s, boolean on) { return make(s, DISABLED, on); }
  public static BStatus makeFault(BStatus s, boolean on) { return make(s, FAULT, on); }
  public static BStatus makeDown(BStatus s, boolean on) { return make(s, DOWN, on); }
  public static BStatus makeStale(BStatus s, boolean on) { return make(s, STALE, on); }
  public static BStatus makeNull(BStatus s, boolean on) { return make(s, NULL, on); }

  private BStatus(int bits, BFacets facets) { this.bits = bits; this.facets = facets; }

  public int getBits() { return bits; }
  public BFacets getFacets() { return facets; }
  public int geti(String name, int def) { return facets.geti(name, def); }
  public boolean isOk() { return (bits & ~(NULL | OVERRIDDEN)) == 0; }
  public boolean isValid() { return (bits & (DISABLED | FAULT | DOWN | STALE | NULL)) == 0; }
  public boolean isDisabled() { return (bits & DISABLED) != 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }
  public boolean isAlarm() { return (bits & ALARM) != 0; }
  public boolean isStale() { return (bits & STALE) != 0; }
  public boolean isOverridden() { return (bits & OVERRIDDEN) != 0; }
  public boolean isNull() { return (bits & NULL) != 0; }
  public boolean isUnackedAlarm() { return (bits & UNACKED_ALARM) != 0; }

  /** The colours the station shows this status in: no status colours are set here, so the given default. */
  public javax.baja.sys.BObject getBackgroundColor(javax.baja.sys.BObject def) { return def; }
  public javax.baja.sys.BObject getForegroundColor(javax.baja.sys.BObject def) { return def; }

  public String flagsToString(javax.baja.sys.Context cx)
  {
    List<String> on = new ArrayList<>();
    for (int i = 0; i < NAMES.length; i++) if ((bits & (1 << i)) != 0) on.add(NAMES[i]);
    return on.isEmpty() ? "ok" : String.join(",", on);
  }

  public String encodeToString() { return flagsToString(null); }

  public BObject decodeFromString(String s) throws IOException
  {
    int b = 0;
    for (String n : s.trim().split(","))
    {
      if (n.isEmpty() || n.equals("ok")) continue;
      int i = java.util.Arrays.asList(NAMES).indexOf(n.trim());
      if (i < 0) throw new IOException("Invalid status: " + s);
      b |= 1 << i;
    }
    return make(b);
  }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits && ((BStatus)o).facets.equals(facets); }
  public int hashCode() { return bits; }
  public Type getType() { return TYPE; }

  private final int bits;
  private final BFacets facets;

  public static final BStatus ok = new BStatus(0, BFacets.NULL);
  public static final BStatus disabled = new BStatus(DISABLED, BFacets.NULL);
  public static final BStatus fault = new BStatus(FAULT, BFacets.NULL);
  public static final BStatus down = new BStatus(DOWN, BFacets.NULL);
  public static final BStatus stale = new BStatus(STALE, BFacets.NULL);
  public static final BStatus nullStatus = new BStatus(NULL, BFacets.NULL);
  public static final BStatus DEFAULT = ok;
  public static final Type TYPE = Sys.loadType(BStatus.class);
}
