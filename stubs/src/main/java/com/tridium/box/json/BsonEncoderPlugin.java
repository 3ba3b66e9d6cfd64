// Stand-in for the host framework's JSON encoding of values for browser clients: {"t":type,"v":text} or {"t":type,"s":{slot:value}}.
package com.tridium.box.json;

import com.tridium.json.JSONObject;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

public class BsonEncoderPlugin
{
  public static String marshal(BValue value) throws java.io.IOException { return encode(value).toString(); }

  static JSONObject encode(BValue value) throws java.io.IOException
  {
    JSONObject o = new JSONObject();
    o.put("t", value.getType().toString());
    if (value instanceof BSimple) o.put("v", ((BSimple)value).encodeToString());
    else if (value instanceof BComplex)
    {
      JSONObject slots = new JSONObject();
      for (Property p : ((BComplex)value).getPropertiesArray()) slots.put(p.getName(), encode(((BComplex)value).get(p)));
      o.put("s", slots);
    }
    return o;
  }
}
