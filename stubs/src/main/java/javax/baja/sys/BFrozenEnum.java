// Stand-in for the host framework's enum whose range is the class's own constants.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class BFrozenEnum
  extends BEnum
{
  /** Whether this is the null value of its enum: none is, unless the enum says so. */
  public boolean isNull() { return false; }

  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  protected BFrozenEnum(int ordinal, String tag) { this.ordinal = ordinal; this.tag = tag; }

  public int getOrdinal() { return ordinal; }

  public String getTag()
  {
    if (tag == null) getRange();
    return tag;
  }

  public BEnumRange getRange()
  {
    BEnumRange r = ranges.get(getClass());
    if (r != null) return r;
    synchronized (ranges)
    {
      r = ranges.get(getClass());
      if (r == null)
      {
        java.util.List<BFrozenEnum> list = new java.util.ArrayList<>();
        for (Field f : getClass().getDeclaredFields())
        {
          int m = f.getModifiers();
          if (!Modifier.isStatic(m) || !getClass().isAssignableFrom(f.getType())) continue;
          try
          {
            f.setAccessible(true);
            BFrozenEnum e = (BFrozenEnum)f.get(null);
            if (e == null || list.contains(e)) continue;
            if (e.tag == null) e.tag = f.getName();
            list.add(e);
          }
          catch (IllegalAccessException ignore) {}
        }
        list.sort((a, b) -> Integer.compare(a.ordinal, b.ordinal));
        r = new BEnumRange(getType(), list.toArray(new BFrozenEnum[0]));
        ranges.put(getClass(), r);
      }
      return r;
    }
  }

  public boolean equals(Object o) { return o == this || (o != null && o.getClass() == getClass() && ((BFrozenEnum)o).ordinal == ordinal); }
  public int hashCode() { return ordinal; }

  private final int ordinal;
  private String tag;

  private static final java.util.Map<Class<?>, BEnumRange> ranges = new java.util.HashMap<>();

  public static final Type TYPE = Sys.loadType(BFrozenEnum.class);
}
