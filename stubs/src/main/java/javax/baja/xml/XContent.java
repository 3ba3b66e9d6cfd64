// Stand-in for the host framework's XML node: an element or a text.
package javax.baja.xml;

public abstract class XContent
{
  public XElem parent() { return parent; }

  public abstract void write(XWriter out);

  XElem parent;
}
