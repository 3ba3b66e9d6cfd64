// Stand-in for the host framework's JSON tokener, on org.json: nested objects and arrays come back as this package's types.
package com.tridium.json;

import java.io.Reader;

public class JSONTokener
  extends org.json.JSONTokener
{
  public JSONTokener(String s) { super(s); }
  public JSONTokener(Reader r) { super(r); }

  @Override
  public Object nextValue()
  {
    char c = nextClean();
    back();
    if (c == '{') return new JSONObject(this);
    if (c == '[') return new JSONArray(this);
    return super.nextValue();
  }
}
