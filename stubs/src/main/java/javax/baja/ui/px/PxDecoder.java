// Stand-in for the host's Px decoder: reads a Px page's XML into its widget tree.
package javax.baja.ui.px;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * The page: {@code <px><import><module name="bajaui"/>...</import><content>ROOT</content></px>}, where
 * each element is an object of the type its name gives in one of the imported modules, its attributes
 * its properties (as text; "name" is its slot name) and its child elements its children.
 */
public class PxDecoder
{
  public PxDecoder(BIFile file, Context cx) throws java.io.IOException { this(file.getNavOrd(), file.getInputStream(), cx); }

  public PxDecoder(BOrd ord, InputStream in, Context cx) { this.ord = ord; this.in = in; }

  public BWidget decodeDocument() throws Exception
  {
    XElem px = XParser.make(in).parse();
    XElem imports = px.elem("import");
    if (imports != null) for (XElem m : imports.elems("module")) modules.add(m.get("name"));
    XElem content = px.elem("content");
    if (content == null || content.elems().length == 0) throw new java.io.IOException("no content in Px page " + ord);
    return (BWidget)decode(content.elems()[0]);
  }

  private BValue decode(XElem e) throws Exception
  {
    BValue value = (BValue)type(e.name()).newInstance();
    BComplex c = (BComplex)value;
    for (int i = 0; i < e.attrSize(); i++)
    {
      if (e.attrName(i).equals("name")) continue;
      Property p = c.getProperty(e.attrName(i));
      if (p == null) throw new java.io.IOException(e.name() + " has no property " + e.attrName(i) + " (" + ord + ")");
      c.set(p, (BValue)((BSimple)c.get(p)).decodeFromString(e.attrValue(i)));
    }
    for (XElem kid : e.elems()) ((javax.baja.sys.BComponent)c).add(kid.get("name", null), decode(kid));
    return value;
  }

  private Type type(String name)
  {
    for (String m : modules)
    {
      try { return Sys.getType(m + ":" + name); }
      catch (RuntimeException notThere) { }
    }
    throw new javax.baja.sys.TypeNotFoundException(name + " in " + modules + " (" + ord + ")");
  }

  private final BOrd ord;
  private final InputStream in;
  private final List<String> modules = new ArrayList<>();
}
