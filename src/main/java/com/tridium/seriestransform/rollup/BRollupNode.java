/*
 * Rolls up its source per interval: the schema it reports is the one its function map derives from
 * the inherited schema, so changing the map changes what the nodes fed by it see.
 */
package com.tridium.seriestransform.rollup;

import com.tridium.seriestransform.functions.BFunctionMap;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Folds the values of each interval of its source into the fields its function map names.
 */
public class BRollupNode
  extends BGraphNode
{
  public static final Property functionMap = newProperty(0, new BFunctionMap(), null);
  public BFunctionMap getFunctionMap() { return (BFunctionMap)get(functionMap); }
  public void setFunctionMap(BFunctionMap v) { set(functionMap, v, null); }

  public static final Property interval = newProperty(0, new BRollupInterval(), null);
  public BRollupInterval getInterval() { return (BRollupInterval)get(interval); }
  public void setInterval(BRollupInterval v) { set(interval, v, null); }

  /**
   * super.getSchema() gives the schema BGraphNode reports, which the function map reshapes; the
   * interval plays no part in the schema.
   */
  public BSeriesSchema getSchema()
  {
    return getFunctionMap().makeSchema(super.getSchema());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRollupNode.class);
}
