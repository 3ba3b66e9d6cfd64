// Stand-in for the host framework's value document decoder (see ValueDocEncoder).
package javax.baja.io;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public class ValueDocDecoder
  implements AutoCloseable
{
  public ValueDocDecoder() { this.in = null; }

  /** Reads the file's document, gzip-ed or plain. */
  public ValueDocDecoder(javax.baja.file.BIFile file) throws java.io.IOException
  {
    java.io.InputStream i = new java.io.BufferedInputStream(file.getInputStream());
    i.mark(2);
    boolean gz = i.read() == 0x1f && i.read() == 0x8b;
    i.reset();
    this.in = gz ? new java.util.zip.GZIPInputStream(i) : i;
  }

  public BValue decodeDocument() throws Exception
  {
    return unmarshal(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
  }

  public void close() throws java.io.IOException { if (in != null) in.close(); }

  private final java.io.InputStream in;

  /** Finds the types named in a document. */
  public interface ITypeResolver {}

  public static BValue unmarshal(String doc) throws Exception { return decode(XParser.make(doc).parse()); }

  /**
   * The host framework's documents have a bajaObjectGraph root around their p elements; this stub
   * takes the document's root element itself as the value.
   */
  static BValue decode(XElem e) throws Exception
  {
    BValue v = (BValue)Sys.getType(e.get("t")).getInstance();
    if (v instanceof BSimple) return (BValue)((BSimple)v).decodeFromString(e.get("v"));
    BComplex c = (BComplex)v.newCopy();
    for (XElem kid : e.elems("p"))
    {
      Property p = c.getProperty(kid.get("n"));
      BValue kv = decode(kid);
      if (p != null) c.set(p, kv);
      else if (c instanceof BComponent) ((BComponent)c).add(kid.get("n"), kv);
    }
    return c;
  }
}
