/*
 * Holds the settings for automatic point discovery on this driver as properties of a preferences
 * component built on the DDF auto-discovery preferences. It overrides timeout (30 seconds by
 * default, at least 10 seconds, milliseconds hidden) and retryCount (0, never below 0). It adds
 * pointDiscoveryPageTimeout, whose 10 second default is also its minimum. The two ends of the ID
 * range start from different constructors: min uses BInfinityPointDiscoverParams(0) and max uses
 * the no-argument form. retryCount, min and max carry flag value 4, while both timeouts carry
 * none. The static Property fields are slots shared by all instances, and each instance keeps its
 * own values.
 */
package com.tridium.andoverInfinity.discover;

import com.tridium.andoverInfinity.identify.BInfinityPointDiscoverParams;
import com.tridium.ddf.discover.auto.BDdfAutoDiscoveryPreferences;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * PointDiscovery preferences for Andover.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "timeout",
  type = "BRelTime",
  defaultValue = "BRelTime.makeSeconds(30)",
  facets = @Facet("BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.FALSE), BFacets.MIN,BRelTime.makeSeconds(10))"),
  override = true
)
@NiagaraProperty(name = "pointDiscoveryPageTimeout",
  type = "BRelTime",
  defaultValue = "BRelTime.makeSeconds(10)",
  facets = @Facet("BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.FALSE), BFacets.MIN,BRelTime.makeSeconds(10))")
)
@NiagaraProperty(name = "retryCount",
  type = "int",
  defaultValue = "0",
  flags = 4,
  facets = @Facet("BFacets.make(BFacets.MIN,BInteger.make(0))"),
  override = true
)
@NiagaraProperty(name = "min",
  type = "BDdfIdParams",
  defaultValue = "new BInfinityPointDiscoverParams(0)",
  flags = 4,
  override = true
)
@NiagaraProperty(name = "max",
  type = "BDdfIdParams",
  defaultValue = "new BInfinityPointDiscoverParams()",
  flags = 4,
  override = true
)
public class BInfinityPointDiscoveryPreferences
   extends BDdfAutoDiscoveryPreferences
 {
////////////////////////////////////////////////////////////////
// Property "timeout"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>timeout</code> property.
 */
public static final Property timeout = newProperty(0, BRelTime.makeSeconds(30), BFacets.make(BFacets.make("showMilliseconds", BBoolean.FALSE), "min", BRelTime.makeSeconds(10)));

////////////////////////////////////////////////////////////////
// Property "pointDiscoveryPageTimeout"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>pointDiscoveryPageTimeout</code> property.
 * @see com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryPreferences#getPointDiscoveryPageTimeout
 * @see com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryPreferences#setPointDiscoveryPageTimeout
 */
public static final Property pointDiscoveryPageTimeout = newProperty(0, BRelTime.makeSeconds(10), BFacets.make(BFacets.make("showMilliseconds", BBoolean.FALSE), "min", BRelTime.makeSeconds(10)));

/**
 * Get the <code>pointDiscoveryPageTimeout</code> property.
 * @see com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryPreferences#pointDiscoveryPageTimeout
 */
public BRelTime getPointDiscoveryPageTimeout() { return (BRelTime)get(pointDiscoveryPageTimeout); }

/**
 * Set the <code>pointDiscoveryPageTimeout</code> property.
 * @see com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryPreferences#pointDiscoveryPageTimeout
 */
public void setPointDiscoveryPageTimeout(BRelTime v) { set(pointDiscoveryPageTimeout, v, null); }

////////////////////////////////////////////////////////////////
// Property "retryCount"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>retryCount</code> property.
 */
public static final Property retryCount = newProperty(4, 0, BFacets.make(BFacets.MIN,BInteger.make(0)));

////////////////////////////////////////////////////////////////
// Property "min"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>min</code> property.
 * The minimum values for the ID range.
 */
public static final Property min = newProperty(4, new BInfinityPointDiscoverParams(0), null);

////////////////////////////////////////////////////////////////
// Property "max"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>max</code> property.
 * The maximum values for the ID range.
 */
public static final Property max = newProperty(4, new BInfinityPointDiscoverParams(), null);

//////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }
/**
 * This is declared after the static Property fields, so those slots are already initialized when
 * Sys.loadType runs in static-initializer order. getType returns this single shared TYPE. Unlike
 * the device preferences, this class does not declare getDiscoveryLeafType.
 */
public static final Type TYPE = Sys.loadType(BInfinityPointDiscoveryPreferences.class);
}
