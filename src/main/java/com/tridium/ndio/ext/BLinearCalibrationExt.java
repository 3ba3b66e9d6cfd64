/*
 * Point extension that holds calibration settings: units, an offset that defaults to 0 and a scale
 * that defaults to 1. The class itself applies none of them to a value.
 */
package com.tridium.ndio.ext;

import javax.baja.control.BPointExtension;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * BLinearCalibrationExt calibrates an input point: its value is scaled,
 * then offset, in the given units.
 */
@NiagaraType
public class BLinearCalibrationExt
  extends BPointExtension
{
  public static final Property units = newProperty(0, BUnit.NULL, null);
  public BUnit getUnits() { return (BUnit)get(units); }
  public void setUnits(BUnit v) { set(units, v, null); }

  public static final Property offset = newProperty(0, 0d, null);
  public double getOffset() { return getDouble(offset); }
  public void setOffset(double v) { setDouble(offset, v, null); }

  /**
   * The defaults of scale 1 and offset 0 leave a value as it is. A freshly added extension
   * therefore changes nothing until these are set.
   */
  public static final Property scale = newProperty(0, 1d, null);
  public double getScale() { return getDouble(scale); }
  public void setScale(double v) { setDouble(scale, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLinearCalibrationExt.class);
}
