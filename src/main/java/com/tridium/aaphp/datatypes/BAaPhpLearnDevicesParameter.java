/*
 * Bounds a device learn with two int properties whose facets allow 0 to 255 each. The defaults, 1
 * to 255, cover every unit number except 0.
 */
package com.tridium.aaphp.datatypes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The range of unit numbers a device learn asks on the trunk.
 */
@NiagaraType
public class BAaPhpLearnDevicesParameter
  extends BStruct
{
  public static final Property firstUnit = newProperty(0, 1, BFacets.makeInt(0, 255));
  public int getFirstUnit() { return getInt(firstUnit); }
  public void setFirstUnit(int v) { setInt(firstUnit, v, null); }

  /**
   * The facets bound each end on its own; nothing here makes lastUnit at least firstUnit.
   */
  public static final Property lastUnit = newProperty(0, 255, BFacets.makeInt(0, 255));
  public int getLastUnit() { return getInt(lastUnit); }
  public void setLastUnit(int v) { setInt(lastUnit, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpLearnDevicesParameter.class);
}
