package com.tridium.seriestransform.scale;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.baja.registry.TypeInfo;
import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BNumber;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Multiplies the numeric fields of its source by their scale factors.
 */
public class BScaleNode
  extends BGraphNode
{
  public static final Property scaleFactors = newProperty(0, new BScaleFactors(), null);
  public BScaleFactors getScaleFactors() { return (BScaleFactors)get(scaleFactors); }
  public void setScaleFactors(BScaleFactors v) { set(scaleFactors, v, null); }

  /** The numeric fields of the source, other than the key: those a factor may scale. */
  public Set<String> getScaleInputFields()
  {
    BSeriesSchema src = super.getSchema();
    // Keeps the schema's field order and drops repeated names.
    Set<String> fields = new LinkedHashSet<>();
    for (String name : src.getFieldNames())
    {
      // A field whose type info is null is left out.
      TypeInfo type = src.getFieldType(name).getTypeInfo();
      // Plain numbers and status numerics both count; fields of any other type are left out.
      if (type != null && (type.is(BNumber.TYPE) || type.is(BStatusNumeric.TYPE))) fields.add(name);
    }
    return fields;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScaleNode.class);
}
