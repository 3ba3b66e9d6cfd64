// Stand-in for the host framework's value document encoder: a value and its properties as nested <p> elements.
package javax.baja.io;

import javax.baja.sys.BComplex;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.xml.XElem;

public class ValueDocEncoder
{
  /** <p t="module:Type" v="text"> for a simple, with a <p n="name" ...> child a property for a complex. */
  public static String marshal(BValue value) throws java.io.IOException { return encode(null, value).toString(); }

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
