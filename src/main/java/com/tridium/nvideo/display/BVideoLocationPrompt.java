package com.tridium.nvideo.display;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperty(
  name = "locationName",
  type = "BValue",
  defaultValue = "\"Location\""
)

@NiagaraProperty(
  name = "locationId",
  type = "BValue",
  defaultValue = "\"\""
)

public class BVideoLocationPrompt
  extends BComponent
{
////////////////////////////////////////////////////////////////
// Property locationName
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property locationName = newProperty(0, "Location", null);

  /**
   * Get the {@code locationName} property.
   * @see #locationName
   */
  @Generated
  public BValue getLocationName() { return get(locationName); }

  /**
   * Set the {@code locationName} property.
   * @see #locationName
   */
  @Generated
  public void setLocationName(BValue v) { set(locationName, v, null); }

////////////////////////////////////////////////////////////////
// Property locationId
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property locationId = newProperty(0, "", null);

  /**
   * Get the {@code locationId} property.
   * @see #locationId
   */
  @Generated
  public BValue getLocationId() { return get(locationId); }

  /**
   * Set the {@code locationId} property.
   * @see #locationId
   */
  @Generated
  public void setLocationId(BValue v) { set(locationId, v, null); }

////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoLocationPrompt.class);

}
