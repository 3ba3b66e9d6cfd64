// Stand-in for the host framework's streaming JSON writer, on org.json.
package com.tridium.json;

/**
 * Wraps org.json's streaming writer so its calls return this type for chaining.
 */
public class JSONWriter
  extends org.json.JSONWriter
{
  public JSONWriter(Appendable w) { super(w); }

  @Override public JSONWriter object() { super.object(); return this; }
  @Override public JSONWriter endObject() { super.endObject(); return this; }
  @Override public JSONWriter array() { super.array(); return this; }
  @Override public JSONWriter endArray() { super.endArray(); return this; }
  @Override public JSONWriter key(String key) { super.key(key); return this; }
  @Override public JSONWriter value(Object v) { super.value(v); return this; }
  @Override public JSONWriter value(boolean v) { super.value(v); return this; }
  @Override public JSONWriter value(long v) { super.value(v); return this; }
  @Override public JSONWriter value(double v) { super.value(v); return this; }
}
