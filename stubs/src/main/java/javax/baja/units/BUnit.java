// Stand-in for the host framework's unit of measure value.
package javax.baja.units;

import javax.baja.data.BIDataValue;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BUnit
  extends BSimple
  implements BIDataValue
{
  public static BUnit getUnit(String name) { return new BUnit(name); }

  private BUnit(String name) { this.name = name; }

  public String getUnitName() { return name; }
  public boolean isNull() { return this == NULL || name.equals("null"); }
  /** Whether values in this unit convert to the other: here only a unit to itself (no dimensions are known). */
  public boolean isConvertible(BUnit other) { return other != null && name.equals(other.name); }
  /** A unit known only by its name: its own symbol, no dimension, scale 1, offset 0, no prefix. */
  public String getSymbol() { return name; }
  public BDimension getDimension() { return BDimension.NULL; }
  public double getScale() { return 1; }
  public double getOffset() { return 0; }
  public boolean getIsPrefix() { return false; }
  public String encodeToString() { return name; }
  public BObject decodeFromString(String s) { return getUnit(s); }
  public Type getType() { return TYPE; }

  private final String name;

  public static final BUnit NULL = new BUnit("null");
  public static final BUnit DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BUnit.class);
}
