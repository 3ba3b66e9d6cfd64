/*
 * One factor for one numeric field; BScaleFactors scans its children of this type and returns the
 * factor of the first whose input field name equals the name asked for, or 1 if none does.
 */
package com.tridium.seriestransform.scale;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.util.BTypeSpec;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The factor one numeric field of a series is multiplied by.
 */
public class BScaleFactor
  extends BComponent
{
  /**
   * Compared with equals, so case and spacing must match the source field exactly;
   * BScaleNode.getScaleInputFields gives the candidate names.
   */
  public static final Property inputFieldName = newProperty(0, "", null);
  public String getInputFieldName() { return getString(inputFieldName); }
  public void setInputFieldName(String v) { setString(inputFieldName, v, null); }

  public static final Property inputFieldType = newProperty(0, BDouble.TYPE.getTypeSpec(), null);
  public BTypeSpec getInputFieldType() { return (BTypeSpec)get(inputFieldType); }
  public void setInputFieldType(BTypeSpec v) { set(inputFieldType, v, null); }

  /**
   * The default 1.0 equals the fallback of BScaleFactors.getFactor, so a newly added factor leaves
   * values as they are.
   */
  public static final Property factor = newProperty(0, 1.0, null);
  public double getFactor() { return getDouble(factor); }
  public void setFactor(double v) { setDouble(factor, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BScaleFactor.class);
}
