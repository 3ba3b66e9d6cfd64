// Stand-in for the host framework's category mask: the set of category indices an object belongs to.
package javax.baja.category;

import java.util.BitSet;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BCategoryMask
  extends BSimple
{
  /** From indices separated by ';' ("1;4"); "" is the empty mask. */
  public static BCategoryMask make(String s)
  {
    BitSet bits = new BitSet();
    for (String p : s.split(";")) if (!p.trim().isEmpty()) bits.set(Integer.parseInt(p.trim()));
    return bits.isEmpty() ? NULL : new BCategoryMask(bits);
  }

  private BCategoryMask(BitSet bits) { this.bits = bits; }

  public boolean get(int index) { return bits.get(index); }
  public boolean isNull() { return bits.isEmpty(); }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) sb.append(sb.length() == 0 ? "" : ";").append(i);
    return sb.toString();
  }

  public BObject decodeFromString(String s) { return make(s); }
  public Type getType() { return TYPE; }

  private final BitSet bits;

  public static final BCategoryMask NULL = new BCategoryMask(new BitSet());
  public static final BCategoryMask DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BCategoryMask.class);
}
