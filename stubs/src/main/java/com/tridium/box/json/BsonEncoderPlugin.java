// Stand-in for the host framework's JSON encoding of values for browser clients: {"t":type,"v":text} or {"t":type,"s":{slot:value}}.
package com.tridium.box.json;

import com.tridium.json.JSONObject;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

public class BsonEncoderPlugin
  implements javax.baja.io.ValueDocEncoder.IEncoderPlugin
{
  public BsonEncoderPlugin() { this.out = null; }

  /** Writes each encoded value to the stream. */
  public BsonEncoderPlugin(java.io.OutputStream out) { this.out = out; }

  private final java.io.OutputStream out;

  public void encode(BValue value) throws java.io.IOException { out.write(marshal(value).getBytes(java.nio.charset.StandardCharsets.UTF_8)); }

  public void close() throws java.io.IOException { out.close(); }

  /** The encoder for values shown to a browser user, through the plugin. */
  public static class DisplayEncoder
    extends javax.baja.io.ValueDocEncoder
  {
    public DisplayEncoder(BsonEncoderPlugin plugin, javax.baja.sys.Context cx) { super(plugin, cx); }
  }

  public static String marshal(BValue value) throws java.io.IOException { return toJson(value).toString(); }

  static JSONObject toJson(BValue value) throws java.io.IOException
  {
    JSONObject o = new JSONObject();
    o.put("t", value.getType().toString());
    if (value instanceof BSimple) o.put("v", ((BSimple)value).encodeToString());
    else if (value instanceof BComplex)
    {
      JSONObject slots = new JSONObject();
      for (Property p : ((BComplex)value).getPropertiesArray()) slots.put(p.getName(), toJson(((BComplex)value).get(p)));
      o.put("s", slots);
    }
    return o;
  }
}
