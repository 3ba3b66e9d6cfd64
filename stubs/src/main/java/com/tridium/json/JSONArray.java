// Stand-in for the host framework's JSON array, on org.json.
package com.tridium.json;

import java.util.Collection;

/**
 * Wraps org.json's array so puts chain and nested values cast to this package's types.
 */
public class JSONArray
  extends org.json.JSONArray
{
  public JSONArray() {}
  public JSONArray(String source) { this(new JSONTokener(source)); }
  public JSONArray(JSONTokener x) { super(x); }
  public JSONArray(Collection<?> c) { super(c); }

  @Override public JSONArray put(Object value) { super.put(value); return this; }
  @Override public JSONArray put(boolean value) { super.put(value); return this; }
  @Override public JSONArray put(int value) { super.put(value); return this; }
  @Override public JSONArray put(long value) { super.put(value); return this; }
  @Override public JSONArray put(double value) { super.put(value); return this; }

  @Override public JSONObject getJSONObject(int i) { return (JSONObject)super.getJSONObject(i); }
  @Override public JSONArray getJSONArray(int i) { return (JSONArray)super.getJSONArray(i); }
}
