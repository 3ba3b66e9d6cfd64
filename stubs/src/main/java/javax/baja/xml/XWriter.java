// Stand-in for the host framework's XML writer over a file, stream or writer.
package javax.baja.xml;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class XWriter
  extends Writer
  implements Closeable
{
  public XWriter(File file) throws IOException { this(new FileOutputStream(file)); }

  public XWriter(OutputStream out) { this(new OutputStreamWriter(out, StandardCharsets.UTF_8)); }

  public XWriter(Writer out) { this.out = new BufferedWriter(out); }

  public XWriter w(String s) { try { out.write(s); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }

  public XWriter w(char c) { try { out.write(c); } catch (IOException e) { throw new UncheckedIOException(e); } return this; }

  public XWriter w(Object o) { return w(String.valueOf(o)); }

  public XWriter prolog() { return w("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); }

  public void write(char[] buf, int off, int len) { try { out.write(buf, off, len); } catch (IOException e) { throw new UncheckedIOException(e); } }

  public void write(String s) { w(s); }

  public void flush() { try { out.flush(); } catch (IOException e) { throw new UncheckedIOException(e); } }

  public void close() { try { out.close(); } catch (IOException e) { throw new UncheckedIOException(e); } }

  /** Escape a text for XML content or an attribute. */
  public static String safe(String s, boolean attr)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append(attr ? "&quot;" : "\""); break;
        case '\'': sb.append(attr ? "&#x27;" : "'"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private final Writer out;
}
