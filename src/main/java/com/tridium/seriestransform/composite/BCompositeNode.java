package com.tridium.seriestransform.composite;

import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.util.BTypeSpec;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Joins the series of its sources on their key into the fields its mappings name.
 */
public class BCompositeNode
  extends BGraphNode
{
  public static final Property mappings = newProperty(0, new BCompositeMap(), null);
  public BCompositeMap getMappings() { return (BCompositeMap)get(mappings); }
  public void setMappings(BCompositeMap v) { set(mappings, v, null); }

  /** The first source's key field, then each mapping's output field, typed as its input field. */
  public BSeriesSchema getSchema()
  {
    BSeriesSchema schema = new BSeriesSchema();
    BGraphNode[] sources = getSources();
    // With no sources, no mapping finds a type, so the schema is empty.
    if (sources.length > 0)
    {
      BSeriesSchema first = sources[0].getSchema();
      String key = first.getKeyField();
      // Only the first source's key is added; the other sources' keys are not.
      if (key != null) schema.addField(key, first.getFieldType(key), first.getFieldFacets(key));
    }
    for (BCompositeMapping m : getMappings().getChildren(BCompositeMapping.class))
    {
      BTypeSpec type = null;
      for (BGraphNode src : sources)
        if (src.getName().equals(m.getSrcSeries())) type = src.getSchema().getFieldType(m.getInputField());
      // Skip a mapping with no matching source or with an output name already taken, such as the
      // key.
      if (type == null || schema.hasField(m.getOutputField())) continue;
      schema.addField(m.getOutputField(), type, m.getFieldFacets());
    }
    return schema;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCompositeNode.class);
}
