package com.tridium.seriestransform.terminal;

import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The end of a graph: the fields of its source in the order its mappings give.
 */
public class BTerminalNode
  extends BGraphNode
{
  public static final Property mappings = newProperty(0, new BTerminalMap(), null);
  public BTerminalMap getMappings() { return (BTerminalMap)get(mappings); }
  public void setMappings(BTerminalMap v) { set(mappings, v, null); }

  /** The source's fields in the mappings' order; fields no mapping names follow in their own order. */
  public BSeriesSchema getSchema()
  {
    BSeriesSchema src = super.getSchema();
    BSeriesSchema schema = new BSeriesSchema();
    // Mapped fields come first, in mapping order. A name the source lacks is skipped, and a name
    // mapped twice keeps its first place.
    for (BTerminalMapping m : getMappings().getChildren(BTerminalMapping.class))
    {
      String name = m.getElementName();
      if (src.hasField(name) && !schema.hasField(name)) schema.addField(name, src.getFieldType(name), src.getFieldFacets(name));
    }
    // Then every source field no mapping named, in the source's own order, so no source field is
    // dropped.
    for (Property p : src.getDynamicPropertiesArray())
    {
      String name = p.getName();
      if (!schema.hasField(name)) schema.addField(name, src.getFieldType(name), src.getFieldFacets(name));
    }
    return schema;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTerminalNode.class);
}
