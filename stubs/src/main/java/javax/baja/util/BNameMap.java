// Stand-in for the host framework's immutable map of names to text values (encoded name=value;...).
package javax.baja.util;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BNameMap
  extends BSimple
{
  /** The map with the name set to the value. */
  public static BNameMap make(BNameMap base, String name, String value)
  {
    Map<String, String> m = new LinkedHashMap<>(base.map);
    m.put(name, value);
    return new BNameMap(m);
  }

  public static BNameMap make(BNameMap base, String name, BFormat value) { return make(base, name, value.getFormat()); }

  /** The map without the name. */
  public static BNameMap remove(BNameMap base, String name)
  {
    Map<String, String> m = new LinkedHashMap<>(base.map);
    m.remove(name);
    return m.isEmpty() ? DEFAULT : new BNameMap(m);
  }

  private BNameMap(Map<String, String> map) { this.map = map; }

  public String[] list() { return map.keySet().toArray(new String[0]); }
  /** The name's display format, or null. */
  public BFormat get(String name) { String v = map.get(name); return v == null ? null : BFormat.make(v); }

  public boolean isNull() { return map.isEmpty(); }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : map.entrySet()) sb.append(sb.length() == 0 ? "" : ";").append(e.getKey()).append('=').append(e.getValue());
    return sb.toString();
  }

  public BObject decodeFromString(String s) throws IOException
  {
    Map<String, String> m = new LinkedHashMap<>();
    for (String kv : s.split(";"))
    {
      if (kv.isEmpty()) continue;
      int eq = kv.indexOf('=');
      if (eq < 0) throw new IOException("Invalid name map: " + s);
      m.put(kv.substring(0, eq), kv.substring(eq + 1));
    }
    return m.isEmpty() ? DEFAULT : new BNameMap(m);
  }

  private final Map<String, String> map;

  public static final BNameMap DEFAULT = new BNameMap(new LinkedHashMap<>());
  public static final BNameMap NULL = DEFAULT;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNameMap.class);
}
