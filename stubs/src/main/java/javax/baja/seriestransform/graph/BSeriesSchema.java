// Stand-in for the host framework's series schema: the named, typed fields of a series, one dynamic property a field.
package javax.baja.seriestransform.graph;

import java.util.ArrayList;
import java.util.List;

import javax.baja.seriestransform.exceptions.SchemaException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public class BSeriesSchema
  extends BComponent
{
  /** The facet that marks a field as the key of the series. */
  public static final String PRIMARY_KEY = "primaryKeyField";

  public boolean hasField(String name) { return name != null && getProperty(name) != null; }

  public void addField(String name, BTypeSpec type, BFacets facets)
  {
    add(name, type, 0, facets == null ? BFacets.NULL : facets, null);
  }

  public BTypeSpec getFieldType(String name)
  {
    Property p = name == null ? null : getProperty(name);
    return p == null ? null : (BTypeSpec)get(p);
  }

  public BFacets getFieldFacets(String name)
  {
    Property p = name == null ? null : getProperty(name);
    return p == null ? BFacets.NULL : getSlotFacets(p);
  }

  /** The field whose facets mark it as the key, or null. */
  public String getKeyField()
  {
    for (Property p : getDynamicPropertiesArray())
      if (getSlotFacets(p).getb(PRIMARY_KEY, false)) return p.getName();
    return null;
  }

  /** The fields other than the key, in order. */
  public String[] getFieldNames()
  {
    String key = getKeyField();
    List<String> names = new ArrayList<>();
    for (Property p : getDynamicPropertiesArray())
      if (!p.getName().equals(key)) names.add(p.getName());
    return names.toArray(new String[0]);
  }

  /** Fill the schema with the properties of a source (a record or component): a field a non-hidden property. */
  public void loadSchema(BObject src)
    throws SchemaException
  {
    if (!(src instanceof BComplex)) throw new SchemaException("Cannot read a schema from " + src);
    BComplex c = (BComplex)src;
    removeAll();
    for (Property p : c.getPropertiesArray())
    {
      if (Flags.isHidden(c, p)) continue;
      BValue v = c.get(p);
      addField(p.getName(), v.getType().getTypeSpec(), c.getSlotFacets(p));
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSeriesSchema.class);
}
