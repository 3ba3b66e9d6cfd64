/*
 * Holds an aggregate node's function map and derives the node's schema from it.
 */
package com.tridium.seriestransform.aggregate;

import com.tridium.seriestransform.functions.BFunctionMap;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Folds the fields of its sources into the fields its function map names.
 */
public class BAggregateNode
  extends BGraphNode
{
  public static final Property functionMap = newProperty(0, new BFunctionMap(), null);
  public BFunctionMap getFunctionMap() { return (BFunctionMap)get(functionMap); }
  public void setFunctionMap(BFunctionMap v) { set(functionMap, v, null); }

  public BSeriesSchema getSchema()
  {
    // The inherited schema is passed in as the source. makeSchema keeps its key field, then adds
    // each mapping's output field as a double, skipping a name already present, such as one equal
    // to the key.
    return getFunctionMap().makeSchema(super.getSchema());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAggregateNode.class);
}
