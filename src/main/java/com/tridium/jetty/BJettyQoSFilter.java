package com.tridium.jetty;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Struct of settings that limit concurrent requests, with priority levels and wait times given in
 * milliseconds.
 */
@NiagaraType
@NiagaraProperties
({
  // The annotations must match the newProperty slots below, including the min facets on waitMs and
  // suspendMs.
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "maxRequests",
    type = "int",
    defaultValue = "10",
    facets = @Facet(name = "BFacets.MIN", value = "1")
  ),
  @NiagaraProperty(
    name = "maxPriority",
    type = "int",
    defaultValue = "10",
    facets = @Facet(name = "BFacets.MIN", value = "1")
  ),
  @NiagaraProperty(
    name = "waitMs",
    type = "long",
    defaultValue = "50",
    facets = {
      @Facet(name = "BFacets.MIN", value = "50"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")")
    }
  ),
  @NiagaraProperty(
    name = "suspendMs",
    type = "long",
    defaultValue = "-1",
    facets = {
      @Facet(name = "BFacets.MIN", value = "-1"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")")
    }
  ),
  @NiagaraProperty(
    name = "managedAttr",
    type = "boolean",
    defaultValue = "false"
  )
})
public class BJettyQoSFilter
  extends BStruct
{

  // Public no-arg constructor, needed so the type system can create the struct reflectively.
  public BJettyQoSFilter() {}
  
  /*-
  class BJettyQoSFilter
  {
    properties
    {
      enabled: boolean
      default { [valOf: false] }
      maxRequests: int
      default { [valOf: 10] }
      maxPriority: int
      default { [valOf: 10] }
      waitMs: long
      default { [valOf: 50L] }
      suspendMs: long
      default { [valOf: -1L] }
      managedAttr: boolean
      default { [valOf: false] }
    }
  }
  -*/

//region Property "enabled"

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  //@formatter:off
  /** Slot for the {@code enabled} property. */
  @SuppressWarnings("all")
  public static final Property enabled = newProperty(0, false, null);
  //@formatter:on

//endregion Property "enabled"

//region Property "maxRequests"

  public int getMaxRequests() { return getInt(maxRequests); }
  public void setMaxRequests(int v) { setInt(maxRequests, v, null); }

  //@formatter:off
  /** Slot for the {@code maxRequests} property. */
  @SuppressWarnings("all")
  public static final Property maxRequests = newProperty(0, 10, BFacets.make("min", 1));
  //@formatter:on

//endregion Property "maxRequests"

//region Property "maxPriority"

  public int getMaxPriority() { return getInt(maxPriority); }
  // maxPriority has a minimum of 1, so at least one priority level always exists.
  public void setMaxPriority(int v) { setInt(maxPriority, v, null); }

  //@formatter:off
  /** Slot for the {@code maxPriority} property. */
  @SuppressWarnings("all")
  public static final Property maxPriority = newProperty(0, 10, BFacets.make("min", 1));
  //@formatter:on

//endregion Property "maxPriority"

//region Property "waitMs"

  public long getWaitMs() { return getLong(waitMs); }
  // waitMs has a minimum of 50 and a default of 50, so the default already sits at the lowest
  // value tools allow.
  public void setWaitMs(long v) { setLong(waitMs, v, null); }

  //@formatter:off
  /** Slot for the {@code waitMs} property. */
  @SuppressWarnings("all")
  public static final Property waitMs = newProperty(0, 50L, BFacets.make(BFacets.make("min", 50), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "waitMs"

//region Property "suspendMs"

  public long getSuspendMs() { return getLong(suspendMs); }
  // suspendMs defaults to -1, which is also its minimum, so negative values must be accepted by
  // any consumer of this setting.
  public void setSuspendMs(long v) { setLong(suspendMs, v, null); }

  //@formatter:off
  /** Slot for the {@code suspendMs} property. */
  @SuppressWarnings("all")
  public static final Property suspendMs = newProperty(0, -1L, BFacets.make(BFacets.make("min", -1), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "suspendMs"

//region Property "managedAttr"

  public boolean getManagedAttr() { return getBoolean(managedAttr); }
  public void setManagedAttr(boolean v) { setBoolean(managedAttr, v, null); }

  //@formatter:off
  /** Slot for the {@code managedAttr} property. */
  @SuppressWarnings("all")
  public static final Property managedAttr = newProperty(0, false, null);
  //@formatter:on

//endregion Property "managedAttr"

//region Type

  @Override
  public Type getType() { return TYPE; }
  // TYPE is loaded from this class; getType must return it so the framework resolves the right
  // slots.
  @SuppressWarnings("all")
  public static final Type TYPE = Sys.loadType(BJettyQoSFilter.class);

//endregion Type

}
