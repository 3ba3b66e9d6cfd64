// Stand-in for the host's hx toolkit: values a Px widget sets on its element in the browser (its style, properties or event handlers), written as script.
package javax.baja.hx;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.io.HtmlWriter;

public abstract class PropertiesCollection
{
  public void add(String name, String value) { values.put(name, value); }

  /** Adds a value the page takes as given (an href): written as a script string like the rest. */
  public void addUnsafe(String name, String value) { add(name, value); }

  /** Whether only values changed since the last write are written: every value is written here. */
  public void setSnoopEnabled(boolean snoop) {}

  /** Adds the value to what the name holds, space-separated (a class name to the element's classes). */
  public void append(String name, String value) { values.merge(name, value, (a, b) -> a + " " + b); }

  /** Script that sets the values on the element of the op's widget. */
  public void write(HxOp op) { write(op.getPath(), op); }

  /** Script that sets the values on the element with that id. */
  public void write(String id, HxOp op)
  {
    if (values.isEmpty()) return;
    HtmlWriter out = op.getHtmlWriter();
    out.w("var e = document.getElementById('").w(HxUtil.escapeJsStringLiteral(id)).w("');");
    for (Map.Entry<String, String> v : values.entrySet())
      out.w("e").w(on()).w("['").w(HxUtil.escapeJsStringLiteral(v.getKey())).w("'] = '").w(HxUtil.escapeJsStringLiteral(String.valueOf(v.getValue()))).w("';");
  }

  /** What of the element the values are set on. */
  abstract String on();

  private final Map<String, String> values = new LinkedHashMap<>();

  public static class Styles extends PropertiesCollection { String on() { return ".style"; } }

  public static class Properties extends PropertiesCollection { String on() { return ""; } }

  public static class Events extends PropertiesCollection { String on() { return ""; } }
}
