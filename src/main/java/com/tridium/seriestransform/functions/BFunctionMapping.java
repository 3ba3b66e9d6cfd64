/*
 * Holds one function mapping: the output field name, the type spec of the function to apply, the
 * vector of input field names, and the facets of the output field.
 */
package com.tridium.seriestransform.functions;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BVector;
import javax.baja.util.BTypeSpec;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One output field of a function map: a function applied to input fields ("series.field").
 */
public class BFunctionMapping
  extends BComponent
{
  public static final Property outputField = newProperty(0, "", null);
  public String getOutputField() { return getString(outputField); }
  public void setOutputField(String v) { setString(outputField, v, null); }

  public static final Property functionTypeSpec = newProperty(0, BTypeSpec.make("seriesTransform:PassThrough"), null);
  public BTypeSpec getFunctionTypeSpec() { return (BTypeSpec)get(functionTypeSpec); }
  public void setFunctionTypeSpec(BTypeSpec v) { set(functionTypeSpec, v, null); }

  /**
   * Each property of the vector holds one input field, and getArgumentFields reads them in
   * property order.
   */
  public static final Property inputFields = newProperty(0, new BVector(), null);
  public BVector getInputFields() { return (BVector)get(inputFields); }
  public void setInputFields(BVector v) { set(inputFields, v, null); }

  /**
   * BFunctionMap.makeSchema passes these as the output field's facets and always types that field
   * as a double.
   */
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  /** The input field names, in order. */
  public String[] getArgumentFields()
  {
    BVector v = getInputFields();
    Property[] props = v.getPropertiesArray();
    String[] names = new String[props.length];
    // Each name comes from the value's toString, in the vector's property order. An empty vector
    // gives an empty array.
    for (int i = 0; i < props.length; i++) names[i] = v.get(props[i]).toString();
    return names;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFunctionMapping.class);
}
