package com.tridium.seriestransform.filter;

import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Keeps the rows of its source that match a BQL condition (the text after "where").
 */
public class BBqlFilterNode
  extends BGraphNode
{
  /**
   * Empty by default.
   */
  public static final Property queryText = newProperty(0, "", null);
  public String getQueryText() { return getString(queryText); }
  public void setQueryText(String v) { setString(queryText, v, null); }

  /**
   * No schema override: dropping rows keeps the fields of the source.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBqlFilterNode.class);
}
