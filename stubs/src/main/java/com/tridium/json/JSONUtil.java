// Stand-in for the host framework's JSON helpers.
package com.tridium.json;

public final class JSONUtil
{
  private JSONUtil() {}

  /** The string at key, or null where the key is absent or null. */
  public static String getString(org.json.JSONObject json, String key)
  {
    if (json == null || !json.has(key) || json.isNull(key)) return null;
    Object v = json.get(key);
    return v instanceof String ? (String)v : String.valueOf(v);
  }
}
