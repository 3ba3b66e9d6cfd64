package javax.baja.obix.io;

import java.io.InputStream;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLong;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Reads an oBIX document sent to the station (a write or an operation's input) as values: a value
 * object as its simple value (an enum's tag looked up in the range of the facets added), any other
 * object as a component with its children under their names; a null object as null. It is also
 * the context of the request, carrying the facets added.
 */
public class ObixDecoder
  implements Context
{
  public ObixDecoder(InputStream in)
  {
    this.in = in;
  }

  public void addFacets(BFacets facets)
  {
    // Each call merges into the facets already added instead of replacing them.
    this.facets = BFacets.make(this.facets, facets);
  }

  public BFacets getFacets() { return facets; }

  /** The value of the document's root object. */
  public BValue decode()
    throws Exception
  {
    return decode(XParser.make(in).parse());
  }

  private BValue decode(XElem e)
  {
    // null='true' makes any element null, whatever its val.
    if (e.getb("null", false)) return null;
    String val = e.get("val", null);
    switch (e.name())
    {
      case "bool": return val == null ? null : BBoolean.make(Boolean.parseBoolean(val));
      // A val that does not parse throws, and that fails the whole decode.
      case "int": return val == null ? null : BLong.make(Long.parseLong(val));
      case "real": return val == null ? null : BDouble.make(Double.parseDouble(val));
      case "enum":
        // Only a tag in the range becomes an enum. With no range, or with a tag the range lacks,
        // the tag stays a string.
        BEnumRange range = (BEnumRange)facets.get(BFacets.RANGE);
        if (val != null && range != null && range.isTag(val)) return range.get(val);
        return val == null ? null : BString.make(val);
      case "str": case "uri": case "abstime": case "reltime": case "date": case "time":
        return val == null ? null : BString.make(val);
      default:
        // Every other element name becomes a component.
        BComponent c = new BComponent();
        for (XElem kid : e.elems())
        {
          BValue v = decode(kid);
          String name = kid.get("name", null);
          // A child is left out if it has no name or decodes as null, as a value with no val does.
          if (v != null && name != null) c.add(name, v);
        }
        return c;
    }
  }

  private final InputStream in;
  private BFacets facets = BFacets.NULL;
}
