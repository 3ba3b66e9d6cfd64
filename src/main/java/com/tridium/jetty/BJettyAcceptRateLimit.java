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
 * Struct of settings for limiting how fast new connections are accepted: up to acceptRateLimit
 * accepts per period. Nothing here applies the limit; it only holds the values.
 */
@NiagaraType
@NiagaraProperties
({
  // The @NiagaraProperty entries and the newProperty slots below must stay in step, with the same
  // names, types, defaults and facets, since the slots are what the framework uses at run time.
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "acceptRateLimit",
    type = "int",
    defaultValue = "100",
    facets = @Facet(name="BFacets.MIN", value="1")
  ),
  @NiagaraProperty(
    name = "period",
    type = "long",
    defaultValue = "5_000",
    facets = {
      @Facet(name="BFacets.MIN", value="1_000"),
      @Facet(name="BFacets.UNITS", value="BUnit.getUnit(\"millisecond\")")
    }
  )
})
public class BJettyAcceptRateLimit
  extends BStruct
{

  // Public no-arg constructor, needed so the type system can create the struct reflectively.
  public BJettyAcceptRateLimit() {}

  /*-
  class BJettyAcceptRateLimit
  {
    properties
    {
      enabled: boolean
      default { [valOf: false] }
      acceptRateLimit: int
      default { [valOf: 100] }
      period: long
      default { [valOf: 5_000L] }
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

//region Property "acceptRateLimit"

  public int getAcceptRateLimit() { return getInt(acceptRateLimit); }
  public void setAcceptRateLimit(int v) { setInt(acceptRateLimit, v, null); }

  //@formatter:off
  /** Slot for the {@code acceptRateLimit} property. */
  @SuppressWarnings("all")
  public static final Property acceptRateLimit = newProperty(0, 100, BFacets.make("min", 1));
  //@formatter:on

//endregion Property "acceptRateLimit"

//region Property "period"

  public long getPeriod() { return getLong(period); }
  // The min facet of 1_000 on period only bounds editing through facet-aware tools; this setter
  // itself does not reject smaller values.
  public void setPeriod(long v) { setLong(period, v, null); }

  //@formatter:off
  /** Slot for the {@code period} property. */
  @SuppressWarnings("all")
  public static final Property period = newProperty(0, 5_000L, BFacets.make(BFacets.make("min", 1_000), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "period"

//region Type

  @Override
  public Type getType() { return TYPE; }
  // TYPE is loaded from this class; getType must return it so the framework resolves the right
  // slots.
  @SuppressWarnings("all")
  public static final Type TYPE = Sys.loadType(BJettyAcceptRateLimit.class);

//endregion Type
}
