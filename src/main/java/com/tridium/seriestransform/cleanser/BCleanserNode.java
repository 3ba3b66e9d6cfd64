/*
 * Holds a cleanser node's two type settings: the type that detects bad values and the type that
 * replaces them. The node keeps the schema it inherits from the graph node.
 */
package com.tridium.seriestransform.cleanser;

import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.util.BTypeSpec;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Finds bad values of its source with a detector type and replaces them with a replacer type.
 */
public class BCleanserNode
  extends BGraphNode
{
  /**
   * Both type specs default to BTypeSpec.NULL, so a new node has neither a detector nor a replacer
   * until they are set.
   */
  public static final Property detectorType = newProperty(0, BTypeSpec.NULL, null);
  public BTypeSpec getDetectorType() { return (BTypeSpec)get(detectorType); }
  public void setDetectorType(BTypeSpec v) { set(detectorType, v, null); }

  public static final Property replacerType = newProperty(0, BTypeSpec.NULL, null);
  public BTypeSpec getReplacerType() { return (BTypeSpec)get(replacerType); }
  public void setReplacerType(BTypeSpec v) { set(replacerType, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCleanserNode.class);
}
