package com.tridium.seriestransform.scale;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The scale factors of a scale node: its children.
 */
public class BScaleFactors
  extends BComponent
{
  /** The factor of a field: 1 where none is set. */
  public double getFactor(String fieldName)
  {
    for (BScaleFactor f : getChildren(BScaleFactor.class))
      if (f.getInputFieldName().equals(fieldName)) return f.getFactor();
    // A field without a factor is multiplied by 1, leaving it unchanged.
    return 1.0;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScaleFactors.class);
}
