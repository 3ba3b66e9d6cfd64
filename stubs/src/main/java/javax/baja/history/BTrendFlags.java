// Stand-in for the host framework's trend record flags (start, out of order, hidden, modified, interpolated).
package javax.baja.history;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTrendFlags
  extends BSimple
{
  public static final int START = 0x01;
  public static final int OUT_OF_ORDER = 0x02;
  public static final int HIDDEN = 0x04;
  public static final int MODIFIED = 0x08;
  public static final int INTERPOLATED = 0x10;

  public static BTrendFlags make() { return DEFAULT; }
  public static BTrendFlags make(int bits) { return bits == 0 ? DEFAULT : new BTrendFlags(bits); }

  private BTrendFlags(int bits) { this.bits = bits; }

  public int getBits() { return bits; }
  public boolean isSet(int bit) { return (bits & bit) != 0; }
  public BTrendFlags set(int bit, boolean on) { return make(on ? bits | bit : bits & ~bit); }

  public String encodeToString() { return Integer.toHexString(bits); }
  public BObject decodeFromString(String s) { return make(Integer.parseInt(s.trim(), 16)); }
  public Type getType() { return TYPE; }

  private final int bits;

  public static final BTrendFlags DEFAULT = new BTrendFlags(0);
  public static final BTrendFlags start = make(START);
  public static final BTrendFlags outOfOrder = make(OUT_OF_ORDER);
  public static final BTrendFlags hidden = make(HIDDEN);
  public static final Type TYPE = Sys.loadType(BTrendFlags.class);
}
