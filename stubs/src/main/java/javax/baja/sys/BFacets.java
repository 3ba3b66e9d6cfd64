// Stand-in for the host framework's facets: an immutable map of names to simple values.
package javax.baja.sys;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.data.BIDataValue;

public final class BFacets
  extends BSimple
  implements BIDataValue, Context
{
  public static final String MIN = "min";
  public static final String MAX = "max";
  public static final String PRECISION = "precision";
  public static final String RADIX = "radix";
  public static final String UNITS = "units";
  public static final String RANGE = "range";
  public static final String TRUE_TEXT = "trueText";
  public static final String FALSE_TEXT = "falseText";
  public static final String FIELD_WIDTH = "fieldWidth";
  public static final String FIELD_EDITOR = "fieldEditor";
  public static final String UX_FIELD_EDITOR = "uxFieldEditor";
  public static final String MULTI_LINE = "multiLine";
  public static final String SECURITY = "security";
  public static final String SHOW_SECONDS = "showSeconds";
  public static final String SHOW_MILLISECONDS = "showMilliseconds";
  public static final String SHOW_TIME = "showTime";
  public static final String SHOW_DATE = "showDate";
  public static final String TARGET_TYPE = "targetType";
  public static final String ALLOW_NULL = "allowNull";

  public static BFacets make(String key, BIDataValue value) { return make(new String[] { key }, new BIDataValue[] { value }); }

  public static BFacets make(String key, String value) { return make(key, BString.make(value)); }
  public static BFacets make(String key, int value) { return make(key, BInteger.make(value)); }
  public static BFacets make(String key, boolean value) { return make(key, BBoolean.make(value)); }

  public static BFacets make(String k1, BIDataValue v1, String k2, BIDataValue v2, String k3, BIDataValue v3) { return make(new String[] { k1, k2, k3 }, new BIDataValue[] { v1, v2, v3 }); }

  public static BFacets make(String k1, BIDataValue v1, String k2, BIDataValue v2) { return make(new String[] { k1, k2 }, new BIDataValue[] { v1, v2 }); }

  public static BFacets make(String[] keys, BIDataValue[] values)
  {
    Map<String, BIDataValue> m = new LinkedHashMap<>();
    for (int i = 0; i < keys.length; i++) if (values[i] != null) m.put(keys[i], values[i]);
    return m.isEmpty() ? NULL : new BFacets(m);
  }

  public static BFacets make(Map<String, ? extends BIDataValue> map) { return map.isEmpty() ? NULL : new BFacets(new LinkedHashMap<>(map)); }

  public static BFacets make(BFacets f) { return f == null ? NULL : f; }

  /** The facets from their text encoding. */
  public static BFacets make(String s)
  {
    try { return (BFacets)NULL.decodeFromString(s); }
    catch (IOException e) { throw new BajaRuntimeException(e); }
  }

  public static BFacets make(BFacets a, BFacets b)
  {
    if (a == null) return b == null ? NULL : b;
    if (b == null) return a;
    Map<String, BIDataValue> m = new LinkedHashMap<>(a.map);
    m.putAll(b.map);
    return make(m);
  }

  public static BFacets make(BFacets base, String key, BIDataValue value)
  {
    Map<String, BIDataValue> m = new LinkedHashMap<>(base == null ? Map.of() : base.map);
    if (value == null) m.remove(key); else m.put(key, value);
    return make(m);
  }

  public static BFacets makeRemove(BFacets base, String key) { return make(base, key, null); }

  public static BFacets makeInt(BIDataValue units) { return make(UNITS, units); }

  public static BFacets makeInt(int min, int max) { return make(MIN, BInteger.make(min), MAX, BInteger.make(max)); }

  public static BFacets makeInt(BIDataValue units, int min, int max) { return units == null ? makeInt(min, max) : make(makeInt(min, max), make(UNITS, units)); }

  public static BFacets makeInt(BIDataValue units, int min, int max, int radix)
  {
    BFacets f = make(makeInt(min, max), make(RADIX, BInteger.make(radix)));
    return units == null ? f : make(f, UNITS, units);
  }

  public static BFacets makeBoolean(String trueText, String falseText) { return make(TRUE_TEXT, BString.make(trueText), FALSE_TEXT, BString.make(falseText)); }

  public static BFacets makeEnum(BEnumRange range) { return make(RANGE, range); }

  public static BFacets makeEnum() { return makeEnum(BEnumRange.DEFAULT); }

  public static BFacets makeNumeric(BIDataValue units, int precision, double min, double max) { return make(makeNumeric(units, precision), make(MIN, BDouble.make(min), MAX, BDouble.make(max))); }

  public static BFacets makeNumeric(int precision) { return make(PRECISION, BInteger.make(precision)); }

  public static BFacets makeNumeric(BIDataValue units, int precision) { return make(UNITS, units, PRECISION, BInteger.make(precision)); }

  private BFacets(Map<String, BIDataValue> map) { this.map = map; }

  /** Facets that carry an object along (not encoded): the same keys as the base. */
  public static BFacets makePickle(BFacets base, Object pickle) { BFacets f = new BFacets(base.map); f.pickle = pickle; return f; }

  public Object getPickle() { return pickle; }

  private Object pickle;

  public BObject get(String key) { return (BObject)map.get(key); }
  public BObject get(String key, BObject def) { BObject v = get(key); return v == null ? def : v; }
  public BObject getFacet(String key) { return (BObject)map.get(key); }
  public String[] list() { return map.keySet().toArray(new String[0]); }
  public boolean isNull() { return map.isEmpty(); }
  public int size() { return map.size(); }
  public Map<String, BIDataValue> toMap() { return new LinkedHashMap<>(map); }

  public String gets(String key, String def) { BIDataValue v = map.get(key); return v == null ? def : v instanceof BString ? ((BString)v).getString() : v.toString(); }
  public int geti(String key, int def) { BIDataValue v = map.get(key); return v instanceof BNumber ? ((BNumber)v).getInt() : def; }
  public long getl(String key, long def) { BIDataValue v = map.get(key); return v instanceof BNumber ? ((BNumber)v).getLong() : def; }
  public double getd(String key, double def) { BIDataValue v = map.get(key); return v instanceof BNumber ? ((BNumber)v).getDouble() : def; }
  public boolean getb(String key, boolean def) { BIDataValue v = map.get(key); return v instanceof BBoolean ? ((BBoolean)v).getBoolean() : def; }

  /** "key=typeSpec:value|..." */
  public String encodeToString() throws IOException
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, BIDataValue> e : map.entrySet())
    {
      if (sb.length() > 0) sb.append('|');
      sb.append(e.getKey()).append('=').append(e.getValue().getType()).append(':').append(((BSimple)e.getValue()).encodeToString());
    }
    return sb.toString();
  }

  public BObject decodeFromString(String s) throws IOException
  {
    if (s.trim().isEmpty()) return NULL;
    Map<String, BIDataValue> m = new LinkedHashMap<>();
    for (String part : s.split("\\|"))
    {
      int eq = part.indexOf('=');
      int colon = part.indexOf(':', part.indexOf(':', eq + 1) + 1);
      if (eq < 0 || colon < 0) throw new IOException("Invalid facets: " + s);
      Type t = Sys.getType(part.substring(eq + 1, colon));
      m.put(part.substring(0, eq), (BIDataValue)((BSimple)t.getInstance()).decodeFromString(part.substring(colon + 1)));
    }
    return make(m);
  }

  public Type getType() { return TYPE; }

  private final Map<String, BIDataValue> map;

  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());
  public static final BFacets DEFAULT = NULL;
  /** Facets serve as a context carrying themselves. */
  public BFacets getFacets() { return this; }

  public static final Type TYPE = Sys.loadType(BFacets.class);
}
