package com.tridium.seriestransform.terminal;

import java.util.List;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The output fields of a terminal node, in order: its children.
 */
public class BTerminalMap
  extends BComponent
{
  public BTerminalMap() {}

  /** A mapping for each field of a schema, the key first. */
  @Deprecated
  public BTerminalMap(BSeriesSchema schema)
  {
    String key = schema.getKeyField();
    // A null name lets the map name each child.
    if (key != null) add(null, new BTerminalMapping(key, schema.getFieldType(key).toString()));
    // Types are stored as text via toString.
    for (String field : schema.getFieldNames()) add(null, new BTerminalMapping(field, schema.getFieldType(field).toString()));
  }

  public BTerminalMap(List<BTerminalMapping> mappings)
  {
    // A mapping that already has a parent is copied; one without a parent is added itself, so the
    // caller's list holds the same object.
    for (BTerminalMapping m : mappings) add(null, m.getParent() == null ? m : (BTerminalMapping)m.newCopy(true));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTerminalMap.class);
}
