// Stand-in for the station-to-station driver's map of simple values to simple values ("key=value;..." as text).
package com.tridium.nd.util;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSimpleMap
  extends BSimple
{
  public static BSimpleMap make(Map<? extends BSimple, ? extends BSimple> map) { return new BSimpleMap(new LinkedHashMap<>(map), false); }

  private BSimpleMap(Map<BSimple, BSimple> map, boolean isNull) { this.map = map; this.isNull = isNull; }

  public boolean isNull() { return isNull; }

  /** The map with the key set to the value. */
  public static BSimpleMap make(BSimpleMap base, BSimple key, BSimple value)
  {
    LinkedHashMap<BSimple, BSimple> m = new LinkedHashMap<>(base.map);
    m.put(key, value);
    return new BSimpleMap(m, false);
  }

  /** The keys, in order. */
  public BSimple[] list() { return map.keySet().toArray(new BSimple[0]); }

  public BSimple get(BSimple key) { return map.get(key); }

  public int size() { return map.size(); }

  /** Text keys and values, each escaped as a slot name: "key=value;..."; "null" for the null map. */
  public String encodeToString()
  {
    if (isNull) return "null";
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<BSimple, BSimple> e : map.entrySet())
      sb.append(sb.length() == 0 ? "" : ";").append(SlotPath.escape(e.getKey().toString())).append('=').append(SlotPath.escape(e.getValue().toString()));
    return sb.toString();
  }

  public BObject decodeFromString(String s)
  {
    if (s.equals("null")) return NULL;
    Map<BSimple, BSimple> m = new LinkedHashMap<>();
    for (String pair : s.split(";"))
    {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      m.put(BString.make(SlotPath.unescape(eq < 0 ? pair : pair.substring(0, eq))), BString.make(eq < 0 ? "" : SlotPath.unescape(pair.substring(eq + 1))));
    }
    return new BSimpleMap(m, false);
  }

  public String toString() { return encodeToString(); }

  private final Map<BSimple, BSimple> map;
  private final boolean isNull;

  public static final BSimpleMap NULL = new BSimpleMap(new LinkedHashMap<>(), true);
  public static final BSimpleMap DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSimpleMap.class);
}
