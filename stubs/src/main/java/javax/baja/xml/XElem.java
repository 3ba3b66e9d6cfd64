// Stand-in for the host framework's XML element: name, namespace, ordered attributes and contents.
package javax.baja.xml;

import java.util.ArrayList;
import java.util.List;

public class XElem
  extends XContent
{
  public XElem(String name) { this(null, name); }

  public XElem(XNs ns, String name) { this.ns = ns; this.name = name; }

  public String name() { return name; }
  public XNs ns() { return ns; }
  public String qname() { return ns == null || ns.prefix() == null || ns.prefix().isEmpty() ? name : ns.prefix() + ":" + name; }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public int attrSize() { return attrNames.size(); }
  public String attrName(int i) { return attrNames.get(i); }
  public String attrValue(int i) { return attrValues.get(i); }

  /** The attribute's value; throws where the element has none. */
  public String get(String attr)
  {
    String v = get(attr, null);
    if (v == null) throw new XException("Missing attribute '" + attr + "' in <" + name + ">");
    return v;
  }

  public String get(String attr, String def)
  {
    int i = attrNames.indexOf(attr);
    return i < 0 ? def : attrValues.get(i);
  }

  public int geti(String attr) { return parseInt(attr, get(attr)); }
  public int geti(String attr, int def) { String v = get(attr, null); return v == null ? def : parseInt(attr, v); }
  public long getl(String attr, long def) { String v = get(attr, null); return v == null ? def : Long.parseLong(v.trim()); }
  public double getd(String attr, double def) { String v = get(attr, null); return v == null ? def : Double.parseDouble(v.trim()); }
  public float getf(String attr, float def) { String v = get(attr, null); return v == null ? def : Float.parseFloat(v.trim()); }
  public boolean getb(String attr) { return Boolean.parseBoolean(get(attr).trim()); }
  public boolean getb(String attr, boolean def) { String v = get(attr, null); return v == null ? def : Boolean.parseBoolean(v.trim()); }

  private int parseInt(String attr, String v)
  {
    try { return Integer.decode(v.trim()); }
    catch (NumberFormatException e) { throw new XException("Invalid int attribute " + attr + "=" + v); }
  }

  public XElem addAttr(String attr, String value)
  {
    attrNames.add(attr);
    attrValues.add(value);
    return this;
  }

  public XElem setAttr(String attr, String value)
  {
    int i = attrNames.indexOf(attr);
    if (i < 0) return addAttr(attr, value);
    attrValues.set(i, value);
    return this;
  }

  public XElem removeAttr(String attr)
  {
    int i = attrNames.indexOf(attr);
    if (i >= 0) { attrNames.remove(i); attrValues.remove(i); }
    return this;
  }

////////////////////////////////////////////////////////////////
// Contents
////////////////////////////////////////////////////////////////

  public XElem addContent(XContent c)
  {
    c.parent = this;
    contents.add(c);
    return this;
  }

  public XContent[] contents() { return contents.toArray(new XContent[0]); }

  public XElem removeContent(XContent c)
  {
    if (contents.remove(c)) c.parent = null;
    return this;
  }

  public void setName(String name) { this.name = name; }

  public XElem addText(String text) { return addContent(new XText(text)); }

  /** Declares the namespace on this element (an xmlns attribute). */
  public XElem defineNs(XNs ns) { return defineNs(ns.prefix(), ns.uri()); }

  public XElem defineNs(String prefix, String uri)
  {
    return addAttr(prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix, uri);
  }

  public XElem[] elems()
  {
    List<XElem> list = new ArrayList<>();
    for (XContent c : contents) if (c instanceof XElem) list.add((XElem)c);
    return list.toArray(new XElem[0]);
  }

  public XElem[] elems(String name)
  {
    List<XElem> list = new ArrayList<>();
    for (XContent c : contents) if (c instanceof XElem && ((XElem)c).name.equals(name)) list.add((XElem)c);
    return list.toArray(new XElem[0]);
  }

  /** The first child element of that name, or null. */
  public XElem elem(String name)
  {
    for (XContent c : contents) if (c instanceof XElem && ((XElem)c).name.equals(name)) return (XElem)c;
    return null;
  }

  /** The first text content, or null. */
  public XText text()
  {
    for (XContent c : contents) if (c instanceof XText) return (XText)c;
    return null;
  }

  public XElem copy()
  {
    XElem x = new XElem(ns, name);
    x.attrNames.addAll(attrNames);
    x.attrValues.addAll(attrValues);
    for (XContent c : contents) x.addContent(c instanceof XElem ? ((XElem)c).copy() : new XText(((XText)c).string()));
    return x;
  }

////////////////////////////////////////////////////////////////
// Write
////////////////////////////////////////////////////////////////

  public void write(XWriter out)
  {
    out.w('<').w(qname());
    if (ns != null && (parent == null || parent.ns == null || !parent.ns.equals(ns)))
      out.w(ns.prefix() == null || ns.prefix().isEmpty() ? " xmlns" : " xmlns:" + ns.prefix()).w("=\"").w(XWriter.safe(ns.uri(), true)).w('"');
    for (int i = 0; i < attrNames.size(); i++)
      out.w(' ').w(attrNames.get(i)).w("=\"").w(XWriter.safe(attrValues.get(i), true)).w('"');
    if (contents.isEmpty())
    {
      out.w("/>\n");
      return;
    }
    boolean elemsOnly = text() == null;
    out.w(elemsOnly ? ">\n" : ">");
    for (XContent c : contents) c.write(out);
    out.w("</").w(qname()).w(">\n");
  }

  public String toString()
  {
    java.io.StringWriter sw = new java.io.StringWriter();
    XWriter w = new XWriter(sw);
    write(w);
    w.flush();
    return sw.toString();
  }

  private final XNs ns;
  private String name;
  private final List<String> attrNames = new ArrayList<>();
  private final List<String> attrValues = new ArrayList<>();
  private final List<XContent> contents = new ArrayList<>();
}
