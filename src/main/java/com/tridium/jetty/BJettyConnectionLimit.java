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
 * Struct of connection-limit settings plus two counters. The counters sit next to the limits so
 * that both can be read from one object.
 */
@NiagaraType
@NiagaraProperties
({
  // Each annotation here mirrors a newProperty slot below; editing one without the other leaves
  // the declaration and the run-time slots out of step.
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "maxConnections",
    type = "int",
    defaultValue = "50",
    facets = @Facet(name = "BFacets.MIN", value = "1")
  ),
  @NiagaraProperty(
    name = "idleTimeout",
    type = "long",
    defaultValue = "0",
    facets = {
      @Facet(name = "BFacets.MIN", value = "0"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")")
    }
  ),
  @NiagaraProperty(
    name = "trackConnections",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "currentConnections",
    type = "int",
    defaultValue = "0",
    flags = 3
  ),
  @NiagaraProperty(
    name = "peakConnections",
    type = "int",
    defaultValue = "0",
    flags = 3
  )
})
public class BJettyConnectionLimit
  extends BStruct
{

  // Public no-arg constructor, needed so the type system can create the struct reflectively.
  public BJettyConnectionLimit() {}

  /*-
  class BJettyConnectionLimit
  {
    properties
    {
      enabled: boolean
      default { [valOf: false] }
      maxConnections: int
      default { [valOf: 50] }
      idleTimeout: long
      default { [valOf: 0L] }
      trackConnections: boolean
      default { [valOf: false] }
      currentConnections: int
      default { [valOf: 0] }
      peakConnections: int
      default { [valOf: 0] }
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

//region Property "maxConnections"

  public int getMaxConnections() { return getInt(maxConnections); }
  public void setMaxConnections(int v) { setInt(maxConnections, v, null); }

  //@formatter:off
  /** Slot for the {@code maxConnections} property. */
  @SuppressWarnings("all")
  public static final Property maxConnections = newProperty(0, 50, BFacets.make("min", 1));
  //@formatter:on

//endregion Property "maxConnections"

//region Property "idleTimeout"

  public long getIdleTimeout() { return getLong(idleTimeout); }
  // idleTimeout allows 0 (min facet 0), and 0 is also its default, so any reader of this value
  // must handle zero.
  public void setIdleTimeout(long v) { setLong(idleTimeout, v, null); }

  //@formatter:off
  /** Slot for the {@code idleTimeout} property. */
  @SuppressWarnings("all")
  public static final Property idleTimeout = newProperty(0, 0L, BFacets.make(BFacets.make("min", 0), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "idleTimeout"

//region Property "trackConnections"

  public boolean getTrackConnections() { return getBoolean(trackConnections); }
  // trackConnections defaults to false; when it is off, currentConnections and peakConnections
  // stay at their default of 0 unless something sets them.
  public void setTrackConnections(boolean v) { setBoolean(trackConnections, v, null); }

  //@formatter:off
  /** Slot for the {@code trackConnections} property. */
  @SuppressWarnings("all")
  public static final Property trackConnections = newProperty(0, false, null);
  //@formatter:on

//endregion Property "trackConnections"

//region Property "currentConnections"

  public int getCurrentConnections() { return getInt(currentConnections); }
  // currentConnections is made with flags 3, unlike the configuration slots, which use 0. The
  // setter does not check these flags, so code may still write the value.
  public void setCurrentConnections(int v) { setInt(currentConnections, v, null); }

  //@formatter:off
  /** Slot for the {@code currentConnections} property. */
  @SuppressWarnings("all")
  public static final Property currentConnections = newProperty(3, 0, null);
  //@formatter:on

//endregion Property "currentConnections"

//region Property "peakConnections"

  public int getPeakConnections() { return getInt(peakConnections); }
  // peakConnections also uses flags 3. Nothing here keeps it at or above currentConnections;
  // whatever updates the two must keep that order itself.
  public void setPeakConnections(int v) { setInt(peakConnections, v, null); }

  //@formatter:off
  /** Slot for the {@code peakConnections} property. */
  @SuppressWarnings("all")
  public static final Property peakConnections = newProperty(3, 0, null);
  //@formatter:on

//endregion Property "peakConnections"

//region Type

  @Override
  public Type getType() { return TYPE; }
  // TYPE is loaded from this class; getType must return it so the framework resolves the right
  // slots.
  @SuppressWarnings("all")
  public static final Type TYPE = Sys.loadType(BJettyConnectionLimit.class);

//endregion Type
}
