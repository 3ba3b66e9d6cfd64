package com.tridium.seriestransform.functions;

import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The function mappings of a node: its children.
 */
public class BFunctionMap
  extends BComponent
{
  /**
   * The schema the mappings yield from a source schema: the source's key field,
   * then each mapping's output field, a number in the mapping's facets.
   */
  public BSeriesSchema makeSchema(BSeriesSchema src)
  {
    BSeriesSchema schema = new BSeriesSchema();
    String key = src.getKeyField();
    // The key keeps the source's type and facets; a source with no key gives none.
    if (key != null) schema.addField(key, src.getFieldType(key), src.getFieldFacets(key));
    for (BFunctionMapping m : getChildren(BFunctionMapping.class))
      if (!schema.hasField(m.getOutputField())) schema.addField(m.getOutputField(), BDouble.TYPE.getTypeSpec(), m.getFacets());
    return schema;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFunctionMap.class);
}
