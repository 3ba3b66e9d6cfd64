// Stand-in for the host framework's JSON decoding of values from browser clients (see BsonEncoderPlugin).
package com.tridium.box.json;

import com.tridium.json.JSONObject;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

public class BsonDecoderPlugin
{
  public static BValue unmarshal(String json, Context cx) throws Exception { return decode(new JSONObject(json)); }

  static BValue decode(JSONObject o) throws Exception
  {
    BValue v = (BValue)Sys.getType(o.getString("t")).getInstance();
    if (v instanceof BSimple) return (BValue)((BSimple)v).decodeFromString(o.getString("v"));
    BComplex c = (BComplex)v.newCopy();
    JSONObject slots = o.optJSONObject("s");
    if (slots != null)
      for (String name : slots.keySet())
      {
        Property p = c.getProperty(name);
        BValue kv = decode(slots.getJSONObject(name));
        if (p != null) c.set(p, kv);
        else if (c instanceof javax.baja.sys.BComponent) ((javax.baja.sys.BComponent)c).add(name, kv);
      }
    return c;
  }
}
