// Stand-in for the host framework's XML parser: reads a document into XElem trees (JDK parser underneath).
package javax.baja.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XParser
{
  public static XParser make(InputStream in) { return new XParser(new InputSource(in), in); }
  public static XParser make(Reader in) { return new XParser(new InputSource(in), in); }
  public static XParser make(File f) throws IOException { InputStream in = new FileInputStream(f); return new XParser(new InputSource(in), in); }
  public static XParser make(String xml) { return make(new StringReader(xml)); }

  private XParser(InputSource src, java.io.Closeable closeable) { this.src = src; this.closeable = closeable; }

  public XElem parse() throws Exception { return parse(true); }

  public XElem parse(boolean close) throws Exception
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return convert(f.newDocumentBuilder().parse(src).getDocumentElement());
    }
    catch (org.xml.sax.SAXException e)
    {
      throw new XException(e.getMessage(), e);
    }
    finally
    {
      if (close) closeable.close();
    }
  }

  private static XElem convert(Element e)
  {
    String local = e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    XNs ns = e.getNamespaceURI() == null ? null : new XNs(e.getPrefix(), e.getNamespaceURI());
    XElem x = new XElem(ns, local);
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Attr a = (Attr)attrs.item(i);
      if (a.getName().equals("xmlns") || a.getName().startsWith("xmlns:")) continue;
      x.addAttr(a.getName(), a.getValue());
    }
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element) x.addContent(convert((Element)n));
      else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
      {
        String t = n.getNodeValue();
        if (!t.trim().isEmpty()) x.addContent(new XText(t));
      }
    }
    return x;
  }

  private final InputSource src;
  private final java.io.Closeable closeable;
}
