// Stand-in for the host framework's map of ords to the category masks set on them.
package javax.baja.category;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BOrdToCategoryMap
  extends BSimple
{
  /** The map with the ord's mask set. */
  public BOrdToCategoryMap setCategoryMask(BOrd ord, BCategoryMask mask)
  {
    Map<String, BCategoryMask> m = new LinkedHashMap<>(map);
    m.put(ord.toString(), mask);
    return new BOrdToCategoryMap(m);
  }

  public BCategoryMask getCategoryMask(BOrd ord) { return map.get(ord.toString()); }

  /** The mask that applies to the ord: the one set on it, or null where none is. */
  public BCategoryMask getAppliedCategoryMask(BOrd ord) { return getCategoryMask(ord); }

  private BOrdToCategoryMap(Map<String, BCategoryMask> map) { this.map = map; }

  public boolean equals(Object o) { return o instanceof BOrdToCategoryMap && map.equals(((BOrdToCategoryMap)o).map); }
  public int hashCode() { return map.hashCode(); }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, BCategoryMask> e : map.entrySet()) sb.append(sb.length() == 0 ? "" : ";").append(e.getKey()).append('=').append(e.getValue().encodeToString());
    return sb.toString();
  }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    Map<String, BCategoryMask> m = new LinkedHashMap<>();
    for (String kv : s.split(";"))
    {
      int eq = kv.lastIndexOf('=');
      if (eq > 0) m.put(kv.substring(0, eq), (BCategoryMask)BCategoryMask.DEFAULT.decodeFromString(kv.substring(eq + 1)));
    }
    return new BOrdToCategoryMap(m);
  }

  private final Map<String, BCategoryMask> map;

  public static final BOrdToCategoryMap DEFAULT = new BOrdToCategoryMap(new LinkedHashMap<>());
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdToCategoryMap.class);
}
