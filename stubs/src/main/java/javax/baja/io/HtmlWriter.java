// Stand-in for the host framework's HTML writer: an XML writer with HTML escaping.
package javax.baja.io;

import java.io.OutputStream;
import java.io.Writer;

import javax.baja.xml.XWriter;

public class HtmlWriter
  extends XWriter
{
  public HtmlWriter(OutputStream out) { super(out); }

  public HtmlWriter(Writer out) { super(out); }

  public HtmlWriter w(String s) { super.w(s); return this; }

  public HtmlWriter w(char c) { super.w(c); return this; }

  public HtmlWriter w(Object o) { super.w(o); return this; }

  public HtmlWriter println(String s) { return w(s).w('\n'); }
  public HtmlWriter print(String s) { return w(s); }

  /** Write a text escaped for HTML content. */
  public HtmlWriter safe(String s) { return w(safe(s, true)); }
  public HtmlWriter safe(int i) { return w(String.valueOf(i)); }

  /** Write " name='value'" with the value escaped. */
  public HtmlWriter attr(String name, String value) { return w(' ').w(name).w("='").safe(value).w('\''); }
}
