package com.tridium.seriestransform.source;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.interval.BSeriesInterval;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.util.BFormat;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The start of a graph: the records of the histories its data source names, in its date range, as its source schema reads them.
 */
public class BHistorySourceNode
  extends BGraphNode
{
  /**
   * Empty by default, naming no histories.
   */
  public static final Property dataSource = newProperty(0, BFormat.make(""), null);
  public BFormat getDataSource() { return (BFormat)get(dataSource); }
  public void setDataSource(BFormat v) { set(dataSource, v, null); }

  public static final Property dateRange = newProperty(0, BDynamicTimeRange.DEFAULT, null);
  public BDynamicTimeRange getDateRange() { return (BDynamicTimeRange)get(dateRange); }
  public void setDateRange(BDynamicTimeRange v) { set(dateRange, v, null); }

  /**
   * A new node quantizes at auto, for which BSeriesInterval.getInterval gives null.
   */
  public static final Property quantInterval = newProperty(0, new BSeriesInterval(), null);
  public BSeriesInterval getQuantInterval() { return (BSeriesInterval)get(quantInterval); }
  public void setQuantInterval(BSeriesInterval v) { set(quantInterval, v, null); }

  public static final Property srcSchema = newProperty(0, new BSeriesSchema(), null);
  public BSeriesSchema getSrcSchema() { return (BSeriesSchema)get(srcSchema); }
  public void setSrcSchema(BSeriesSchema v) { set(srcSchema, v, null); }

  /** The node's schema is its source schema. */
  public BSeriesSchema getSchema() { return getSrcSchema(); }

  /** The fields of the source schema (this node has no sources of its own). */
  public String[] getSrcFieldNames()
  {
    BSeriesSchema schema = getSrcSchema();
    // Only dynamic properties count as fields; frozen slots of the schema are not listed.
    Property[] props = schema.getDynamicPropertiesArray();
    String[] names = new String[props.length];
    // Prefixed with this node's name, read at each call: node "src" and field "value" give
    // "src.value".
    for (int i = 0; i < props.length; i++) names[i] = getName() + "." + props[i].getName();
    return names;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistorySourceNode.class);
}
