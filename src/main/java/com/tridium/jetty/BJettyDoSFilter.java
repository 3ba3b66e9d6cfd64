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
 * Struct holding request-rate throttling settings, with every duration in milliseconds. It only
 * stores the values; whatever reads them enforces the limits.
 */
@NiagaraType
@NiagaraProperties
({
  // The annotations and the newProperty slots below must match; the slot defaults, such as
  // 30_000L, are what the framework uses.
  @NiagaraProperty(
    name = "enabled",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "maxRequestsPerSec",
    type = "int",
    defaultValue = "50",
    facets = @Facet(name = "BFacets.MIN", value = "1")
  ),
  @NiagaraProperty(
    name = "delayMs",
    type = "long",
    defaultValue = "100",
    facets = {
      @Facet(name = "BFacets.MIN", value = "-1"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")")
    }
  ),
  @NiagaraProperty(
    name = "maxWaitMs",
    type = "long",
    defaultValue = "50",
    facets = {
      @Facet(name = "BFacets.MIN", value = "0"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")")
    }
  ),
  @NiagaraProperty(
    name = "throttledRequests",
    type = "int",
    defaultValue = "5",
    facets = @Facet(name = "BFacets.MIN", value = "0")
  ),
  @NiagaraProperty(
    name = "throttleMs",
    type = "long",
    defaultValue = "30000",
    facets = {
      @Facet(name = "BFacets.MIN", value = "0"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")")
    }
  ),
  @NiagaraProperty(
    name = "maxRequestMs",
    type = "long",
    defaultValue = "30000",
    facets = {
      @Facet(name = "BFacets.MIN", value = "0"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")")
    }
  ),
  @NiagaraProperty(
    name = "maxIdleTrackerMs",
    type = "long",
    defaultValue = "30000",
    facets = {
      @Facet(name = "BFacets.MIN", value = "0"),
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"millisecond\")")
    }
  ),
  @NiagaraProperty(
    name = "insertHeaders",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "trackSessions",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "remotePort",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "ipWhitelist",
    type = "String",
    defaultValue = "127.0.0.1,::1"
  ),
  @NiagaraProperty(
    name = "managedAttr",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "tooManyCode",
    type = "int",
    defaultValue = "429",
    facets = {
      @Facet(name = "BFacets.MIN", value = "100"),
      @Facet(name = "BFacets.MAX", value = "599")
    }
  )
})
public class BJettyDoSFilter
  extends BStruct
{

  // Public no-arg constructor, needed so the type system can create the struct reflectively.
  public BJettyDoSFilter() {}

  /*-
  class BJettyDoSFilter
  {
    properties
    {
      enabled: boolean
      default { [valOf: false] }
      maxRequestsPerSec: int
      default { [valOf: 50] }
      delayMs: long
      default { [valOf: 100L] }
      maxWaitMs: long
      default { [valOf: 50L] }
      throttledRequests: int
      default { [valOf: 5] }
      throttleMs: long
      default { [valOf: 30_000L] }
      maxRequestMs: long
      default { [valOf: 30_000L] }
      maxIdleTrackerMs: long
      default { [valOf: 30_000L] }
      insertHeaders: boolean
      default { [valOf: true] }
      trackSessions: boolean
      default { [valOf: true] }
      remotePort: boolean
      default { [valOf: false] }
      ipWhitelist: String
      default { [valOf: "127.0.0.1,::1"] }
      managedAttr: boolean
      default { [valOf: false] }
      tooManyCode: int
      default { [valOf: 429] }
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

//region Property "maxRequestsPerSec"

  public int getMaxRequestsPerSec() { return getInt(maxRequestsPerSec); }
  public void setMaxRequestsPerSec(int v) { setInt(maxRequestsPerSec, v, null); }

  //@formatter:off
  /** Slot for the {@code maxRequestsPerSec} property. */
  @SuppressWarnings("all")
  public static final Property maxRequestsPerSec = newProperty(0, 50, BFacets.make("min", 1));
  //@formatter:on

//endregion Property "maxRequestsPerSec"

//region Property "delayMs"

  public long getDelayMs() { return getLong(delayMs); }
  // delayMs allows -1 as its minimum, while the other durations stop at 0, so negative values must
  // be accepted by any consumer of this setting.
  public void setDelayMs(long v) { setLong(delayMs, v, null); }

  //@formatter:off
  /** Slot for the {@code delayMs} property. */
  @SuppressWarnings("all")
  public static final Property delayMs = newProperty(0, 100L, BFacets.make(BFacets.make("min", -1), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "delayMs"

//region Property "maxWaitMs"

  public long getMaxWaitMs() { return getLong(maxWaitMs); }
  // maxWaitMs defaults to 50, which is less than the 100 default of delayMs; the two values are
  // independent and nothing here ties them together.
  public void setMaxWaitMs(long v) { setLong(maxWaitMs, v, null); }

  //@formatter:off
  /** Slot for the {@code maxWaitMs} property. */
  @SuppressWarnings("all")
  public static final Property maxWaitMs = newProperty(0, 50L, BFacets.make(BFacets.make("min", 0), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "maxWaitMs"

//region Property "throttledRequests"

  public int getThrottledRequests() { return getInt(throttledRequests); }
  // throttledRequests may be 0 (min facet 0).
  public void setThrottledRequests(int v) { setInt(throttledRequests, v, null); }

  //@formatter:off
  /** Slot for the {@code throttledRequests} property. */
  @SuppressWarnings("all")
  public static final Property throttledRequests = newProperty(0, 5, BFacets.make("min", 0));
  //@formatter:on

//endregion Property "throttledRequests"

//region Property "throttleMs"

  public long getThrottleMs() { return getLong(throttleMs); }
  public void setThrottleMs(long v) { setLong(throttleMs, v, null); }

  //@formatter:off
  /** Slot for the {@code throttleMs} property. */
  @SuppressWarnings("all")
  public static final Property throttleMs = newProperty(0, 30_000L, BFacets.make(BFacets.make("min", 0), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "throttleMs"

//region Property "maxRequestMs"

  public long getMaxRequestMs() { return getLong(maxRequestMs); }
  public void setMaxRequestMs(long v) { setLong(maxRequestMs, v, null); }

  //@formatter:off
  /** Slot for the {@code maxRequestMs} property. */
  @SuppressWarnings("all")
  public static final Property maxRequestMs = newProperty(0, 30_000L, BFacets.make(BFacets.make("min", 0), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "maxRequestMs"

//region Property "maxIdleTrackerMs"

  public long getMaxIdleTrackerMs() { return getLong(maxIdleTrackerMs); }
  public void setMaxIdleTrackerMs(long v) { setLong(maxIdleTrackerMs, v, null); }

  //@formatter:off
  /** Slot for the {@code maxIdleTrackerMs} property. */
  @SuppressWarnings("all")
  public static final Property maxIdleTrackerMs = newProperty(0, 30_000L, BFacets.make(BFacets.make("min", 0), BFacets.make("units", BUnit.getUnit("millisecond"))));
  //@formatter:on

//endregion Property "maxIdleTrackerMs"

//region Property "insertHeaders"

  public boolean getInsertHeaders() { return getBoolean(insertHeaders); }
  public void setInsertHeaders(boolean v) { setBoolean(insertHeaders, v, null); }

  //@formatter:off
  /** Slot for the {@code insertHeaders} property. */
  @SuppressWarnings("all")
  public static final Property insertHeaders = newProperty(0, true, null);
  //@formatter:on

//endregion Property "insertHeaders"

//region Property "trackSessions"

  public boolean getTrackSessions() { return getBoolean(trackSessions); }
  public void setTrackSessions(boolean v) { setBoolean(trackSessions, v, null); }

  //@formatter:off
  /** Slot for the {@code trackSessions} property. */
  @SuppressWarnings("all")
  public static final Property trackSessions = newProperty(0, true, null);
  //@formatter:on

//endregion Property "trackSessions"

//region Property "remotePort"

  public boolean getRemotePort() { return getBoolean(remotePort); }
  public void setRemotePort(boolean v) { setBoolean(remotePort, v, null); }

  //@formatter:off
  /** Slot for the {@code remotePort} property. */
  @SuppressWarnings("all")
  public static final Property remotePort = newProperty(0, false, null);
  //@formatter:on

//endregion Property "remotePort"

//region Property "ipWhitelist"

  public String getIpWhitelist() { return getString(ipWhitelist); }
  // ipWhitelist is one comma-separated string. Its default lists the IPv4 and IPv6 loopback
  // addresses, so clearing it also removes loopback from the list. No parsing or format check
  // happens here.
  public void setIpWhitelist(String v) { setString(ipWhitelist, v, null); }

  //@formatter:off
  /** Slot for the {@code ipWhitelist} property. */
  @SuppressWarnings("all")
  public static final Property ipWhitelist = newProperty(0, "127.0.0.1,::1", null);
  //@formatter:on

//endregion Property "ipWhitelist"

//region Property "managedAttr"

  public boolean getManagedAttr() { return getBoolean(managedAttr); }
  public void setManagedAttr(boolean v) { setBoolean(managedAttr, v, null); }

  //@formatter:off
  /** Slot for the {@code managedAttr} property. */
  @SuppressWarnings("all")
  public static final Property managedAttr = newProperty(0, false, null);
  //@formatter:on

//endregion Property "managedAttr"

//region Property "tooManyCode"

  public int getTooManyCode() { return getInt(tooManyCode); }
  // tooManyCode is limited by facets to 100 through 599, the range of HTTP status codes. Its
  // default, 429, is the standard Too Many Requests status.
  public void setTooManyCode(int v) { setInt(tooManyCode, v, null); }

  //@formatter:off
  /** Slot for the {@code tooManyCode} property. */
  @SuppressWarnings("all")
  public static final Property tooManyCode = newProperty(0, 429, BFacets.make(BFacets.make("min", 100), BFacets.make("max", 599)));
  //@formatter:on

//endregion Property "tooManyCode"

//region Type

  @Override
  public Type getType() { return TYPE; }
  // TYPE is loaded from this class; getType must return it so the framework resolves the right
  // slots.
  @SuppressWarnings("all")
  public static final Type TYPE = Sys.loadType(BJettyDoSFilter.class);

//endregion Type
}
