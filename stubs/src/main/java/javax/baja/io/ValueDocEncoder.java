// Stand-in for the host framework's value document encoder: a value and its properties as nested <p> elements.
package javax.baja.io;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.xml.XElem;

public class ValueDocEncoder
  implements java.io.Closeable
{
  public ValueDocEncoder() { this.out = null; }

  /** Writes each value through the plugin, in its format. */
  public ValueDocEncoder(IEncoderPlugin plugin, javax.baja.sys.Context cx) { this.out = null; this.plugin = plugin; }

  /** Writes values in one format. */
  public interface IEncoderPlugin
  {
    void encode(BValue value) throws java.io.IOException;
    void close() throws java.io.IOException;
  }

  /** Writes values as this encoder's XML document. */
  public static class BogEncoderPlugin
    implements IEncoderPlugin
  {
    public BogEncoderPlugin(java.io.OutputStream out, javax.baja.sys.Context cx) { this.out = out; }
    public void encode(BValue value) throws java.io.IOException { out.write(marshal(value).getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
    public void close() throws java.io.IOException { out.close(); }
    private final java.io.OutputStream out;
  }

  public void encode(BValue value) throws java.io.IOException { if (plugin != null) plugin.encode(value); else encodeDocument(value); }

  /** Every property is written here, transient or not. */
  public void setEncodeTransients(boolean encode) {}

  /** Writes documents to the stream: plain XML, or one gzip-ed entry when zipped. */
  public ValueDocEncoder(java.io.OutputStream out) { this.out = out; }

  public void setZipped(boolean zipped) { this.zipped = zipped; }

  public void encodeDocument(BValue value) throws java.io.IOException
  {
    java.io.OutputStream o = zipped ? new java.util.zip.GZIPOutputStream(out) : out;
    o.write(marshal(value).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    if (o instanceof java.util.zip.GZIPOutputStream) ((java.util.zip.GZIPOutputStream)o).finish();
    o.flush();
  }

  /** Comments are not written here either way. */
  public void setEncodeComments(boolean encode) {}

  public void flush() throws java.io.IOException { out.flush(); }

  public void close() throws java.io.IOException { if (plugin != null) plugin.close(); else out.close(); }

  private final java.io.OutputStream out;
  private boolean zipped;
  private IEncoderPlugin plugin;

  /** <p t="module:Type" v="text"> for a simple, with a <p n="name" ...> child a property for a complex. */
  public static String marshal(BValue value) throws java.io.IOException { return encode(null, value).toString(); }

  /**
   * The host framework's encoder wraps a document's values in a bajaObjectGraph root element; this
   * stub writes the bare p element as the root, with no such wrapper.
   */
  static XElem encode(String name, BValue value) throws java.io.IOException
  {
    XElem e = new XElem("p");
    if (name != null) e.addAttr("n", name);
    e.addAttr("t", value.getType().toString());
    if (value instanceof BSimple) e.addAttr("v", ((BSimple)value).encodeToString());
    else if (value instanceof BComplex)
      for (Property p : ((BComplex)value).getPropertiesArray()) e.addContent(encode(p.getName(), ((BComplex)value).get(p)));
    return e;
  }
}
