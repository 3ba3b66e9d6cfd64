/*
 * Holds one field mapping of a composite node: which source series and input field feed which
 * output field, and the facets that output field gets.
 */
package com.tridium.seriestransform.composite;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One output field of a composite: an input field of one source series.
 */
public class BCompositeMapping
  extends BComponent
{
  /**
   * Compared with each source node's name in BCompositeNode.getSchema. When no source matches,
   * this mapping's output field is left out of the schema.
   */
  public static final Property srcSeries = newProperty(0, "", null);
  public String getSrcSeries() { return getString(srcSeries); }
  public void setSrcSeries(String v) { setString(srcSeries, v, null); }

  public static final Property inputField = newProperty(0, "", null);
  public String getInputField() { return getString(inputField); }
  public void setInputField(String v) { setString(inputField, v, null); }

  /**
   * The output field takes the input field's type. If the key or an earlier mapping already uses
   * this name, the mapping adds nothing.
   */
  public static final Property outputField = newProperty(0, "", null);
  public String getOutputField() { return getString(outputField); }
  public void setOutputField(String v) { setString(outputField, v, null); }

  public static final Property fieldFacets = newProperty(0, BFacets.NULL, null);
  public BFacets getFieldFacets() { return (BFacets)get(fieldFacets); }
  public void setFieldFacets(BFacets v) { set(fieldFacets, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCompositeMapping.class);
}
