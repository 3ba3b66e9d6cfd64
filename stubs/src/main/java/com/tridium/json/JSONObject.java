// Stand-in for the host framework's JSON object, on org.json.
package com.tridium.json;

import java.util.Collection;
import java.util.Map;

/**
 * Parses via this package's tokener, so parsed nested values are this package's types; puts chain,
 * and opt getters give null for any other type.
 */
public class JSONObject
  extends org.json.JSONObject
{
  public JSONObject() {}
  public JSONObject(String source) { this(new JSONTokener(source)); }
  public JSONObject(JSONTokener x) { super(x); }
  public JSONObject(Map<?, ?> map) { super(map); }

  @Override public JSONObject put(String key, Object value) { super.put(key, value); return this; }
  @Override public JSONObject put(String key, boolean value) { super.put(key, value); return this; }
  @Override public JSONObject put(String key, int value) { super.put(key, value); return this; }
  @Override public JSONObject put(String key, long value) { super.put(key, value); return this; }
  @Override public JSONObject put(String key, double value) { super.put(key, value); return this; }
  @Override public JSONObject put(String key, Collection<?> value) { super.put(key, value); return this; }
  @Override public JSONObject put(String key, Map<?, ?> value) { super.put(key, value); return this; }

  @Override public JSONObject getJSONObject(String key) { return (JSONObject)super.getJSONObject(key); }
  @Override public JSONArray getJSONArray(String key) { return (JSONArray)super.getJSONArray(key); }
  @Override public JSONObject optJSONObject(String key) { org.json.JSONObject o = super.optJSONObject(key); return o instanceof JSONObject ? (JSONObject)o : null; }
  @Override public JSONArray optJSONArray(String key) { org.json.JSONArray a = super.optJSONArray(key); return a instanceof JSONArray ? (JSONArray)a : null; }
}
