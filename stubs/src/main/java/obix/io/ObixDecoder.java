// Stand-in for the oBIX toolkit's XML decoder: an oBIX document read into its object tree.
package obix.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import obix.Contract;
import obix.Obj;
import obix.Op;
import obix.Uri;

public class ObixDecoder
{
  public static Obj fromString(String xml) throws Exception
  {
    return fromStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
  }

  public static Obj fromStream(InputStream in) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    f.setExpandEntityReferences(false);
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    return decode(f.newDocumentBuilder().parse(in).getDocumentElement());
  }

  private static Obj decode(Element e)
  {
    String tag = e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    // Only op gets a subclass here; other elements, int and ref included, stay a plain Obj with
    // their tag, unlike the oBIX toolkit, which builds typed classes such as Int and Ref.
    Obj o = tag.equals("op") ? new Op() : new Obj(tag);
    if (o instanceof Op && e.hasAttribute("in")) ((Op)o).setIn(new Uri(e.getAttribute("in")));
    if (o instanceof Op && e.hasAttribute("out")) ((Op)o).setOut(new Uri(e.getAttribute("out")));
    if (e.hasAttribute("name")) o.setName(e.getAttribute("name"));
    if (e.hasAttribute("href")) o.setHref(new Uri(e.getAttribute("href")));
    if (e.hasAttribute("is")) o.setIs(new Contract(e.getAttribute("is")));
    if (e.hasAttribute("displayName")) o.setDisplayName(e.getAttribute("displayName"));
    if (e.hasAttribute("display")) o.setDisplay(e.getAttribute("display"));
    if (e.hasAttribute("val")) o.setVal(e.getAttribute("val"));
    o.setNull("true".equals(e.getAttribute("null")));
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) o.add(decode((Element)n));
    return o;
  }
}
