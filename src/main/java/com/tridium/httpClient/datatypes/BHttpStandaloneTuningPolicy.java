package com.tridium.httpClient.datatypes;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "minWriteTime",
  type = "BRelTime",
  defaultValue = "BRelTime.DEFAULT",
  override = true,
  flags = 4
)
@NiagaraProperty(
  name = "maxWriteTime",
  type = "BRelTime",
  defaultValue = "BRelTime.DEFAULT",
  override = true,
  flags = 4
)
@NiagaraProperty(
  name = "writeOnUp",
  type = "boolean",
  defaultValue = "false",
  override = true,
  flags = 4
)
@NiagaraProperty(
  name = "staleTime",
  type = "BRelTime",
  defaultValue = "BRelTime.DEFAULT",
  override = true,
  flags = 4
)
@NiagaraProperty(
  name = "writeOnStartRandomization",
  type = "BRelTime",
  defaultValue = "BRelTime.DEFAULT",
  facets = {
    @Facet (name = "BFacets.MIN", value = "BRelTime.DEFAULT"),
    @Facet (name = "BFacets.MAX", value = "BRelTime.make(5*60*1000)")
  }
)
public class BHttpStandaloneTuningPolicy
  extends BHttpTuningPolicy
{

////////////////////////////////////////////////////////////////
// Property "minWriteTime"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code minWriteTime} property.
   * @see #getMinWriteTime
   * @see #setMinWriteTime
   */
  @Generated
  public static final Property minWriteTime = newProperty(4, BRelTime.DEFAULT,
                                                          null);

////////////////////////////////////////////////////////////////
// Property "maxWriteTime"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code maxWriteTime} property.
   * @see #getMaxWriteTime
   * @see #setMaxWriteTime
   */
  @Generated
  public static final Property maxWriteTime = newProperty(4, BRelTime.DEFAULT,
                                                          null);

////////////////////////////////////////////////////////////////
// Property "writeOnUp"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code writeOnUp} property.
   * @see #getWriteOnUp
   * @see #setWriteOnUp
   */
  @Generated
  public static final Property writeOnUp = newProperty(4, false,
                                                       null);

////////////////////////////////////////////////////////////////
// Property "staleTime"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code staleTime} property.
   * @see #getStaleTime
   * @see #setStaleTime
   */
  @Generated
  public static final Property staleTime = newProperty(4, BRelTime.DEFAULT,
                                                       null);

////////////////////////////////////////////////////////////////
// Property "writeOnStartRandomization"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code writeOnStartRandomization} property.
   * @see #getWriteOnStartRandomization
   * @see #setWriteOnStartRandomization
   */
  @Generated
  public static final Property writeOnStartRandomization = newProperty(0, BRelTime.DEFAULT,
                                                                       BFacets.make(BFacets.make("min", BRelTime.DEFAULT),
                                                                         BFacets.make("max", BRelTime.make(5*60*1000L))));
  
  /**
   * Get the {@code writeOnStartRandomization} property.
   * @see #writeOnStartRandomization
   */
  @Generated
  public BRelTime getWriteOnStartRandomization() { return (BRelTime)get(writeOnStartRandomization); }
  
  /**
   * Set the {@code writeOnStartRandomization} property.
   * @see #writeOnStartRandomization
   */
  @Generated
  public void setWriteOnStartRandomization(BRelTime v) { set(writeOnStartRandomization, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  @Override
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BHttpStandaloneTuningPolicy.class);
}
