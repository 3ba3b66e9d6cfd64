/*
 * Holds the settings for automatic device discovery on this driver as properties of a preferences
 * component built on the DDF auto-discovery preferences. It overrides the inherited timeout (30
 * seconds by default, at least 10 seconds, milliseconds hidden), retryCount (0, never below 0) and
 * the min and max ends of the ID range, each starting as a fresh BInfinityDeviceDiscoverParams. It
 * adds deviceDiscoveryPageTimeout, whose 10 second default equals its minimum, so it can be raised
 * but not lowered. The Property fields are static slots shared by all instances, while each
 * instance keeps its own values behind get and set. getDiscoveryLeafType links the results of a
 * discovery run to BInfinityDeviceDiscoveryObject.
 */
package com.tridium.andoverInfinity.discover;

import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoverParams;
import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject;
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
 * DeviceDiscovery preferences for Andover.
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
@NiagaraProperty(name = "deviceDiscoveryPageTimeout",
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
  defaultValue = "new BInfinityDeviceDiscoverParams()",
  flags = 4,
  override = true
)
@NiagaraProperty(name = "max",
  type = "BDdfIdParams",
  defaultValue = "new BInfinityDeviceDiscoverParams()",
  flags = 4,
  override = true
)
public class BInfinityDeviceDiscoveryPreferences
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
// Property "deviceDiscoveryPageTimeout"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>deviceDiscoveryPageTimeout</code> property.
 * @see com.tridium.andoverInfinity.discover.BInfinityDeviceDiscoveryPreferences#getDeviceDiscoveryPageTimeout
 * @see com.tridium.andoverInfinity.discover.BInfinityDeviceDiscoveryPreferences#setDeviceDiscoveryPageTimeout
 */
public static final Property deviceDiscoveryPageTimeout = newProperty(0, BRelTime.makeSeconds(10), BFacets.make(BFacets.make("showMilliseconds", BBoolean.FALSE), "min", BRelTime.makeSeconds(10)));

/**
 * Get the <code>deviceDiscoveryPageTimeout</code> property.
 * @see com.tridium.andoverInfinity.discover.BInfinityDeviceDiscoveryPreferences#deviceDiscoveryPageTimeout
 */
public BRelTime getDeviceDiscoveryPageTimeout() { return (BRelTime)get(deviceDiscoveryPageTimeout); }

/**
 * Set the <code>deviceDiscoveryPageTimeout</code> property.
 * @see com.tridium.andoverInfinity.discover.BInfinityDeviceDiscoveryPreferences#deviceDiscoveryPageTimeout
 */
public void setDeviceDiscoveryPageTimeout(BRelTime v) { set(deviceDiscoveryPageTimeout, v, null); }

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
public static final Property min = newProperty(4, new BInfinityDeviceDiscoverParams(), null);

////////////////////////////////////////////////////////////////
// Property "max"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>max</code> property.
 * The maximum values for the ID range.
 */
public static final Property max = newProperty(4, new BInfinityDeviceDiscoverParams(), null);

//////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }
/**
 * This is declared after every static Property field, so Java's top-to-bottom static
 * initialization has already created those slots when Sys.loadType runs. getType returns this
 * single shared TYPE for every instance. Any new slot added to the class should therefore also be
 * declared above this line.
 */
public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoveryPreferences.class);

/**
 * Returns the static TYPE of BInfinityDeviceDiscoveryObject as the type of the entries that
 * discovery produces under these preferences. The answer is fixed and ignores every property
 * value, including the range held in min and max.
 */
public Type getDiscoveryLeafType() { return BInfinityDeviceDiscoveryObject.TYPE; }
}
