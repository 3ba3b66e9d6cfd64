/*
 * Polls ndio points by passing each pollable the base scheduler hands to doPoll on to the point
 * extension's read method. It overrides the fast, normal and slow rates with defaults of 333 ms, 1
 * s and 30 s.
 */
package com.tridium.ndio;

import com.tridium.ndio.point.BNdioProxyExt;

import javax.baja.driver.util.BIPollable;
import javax.baja.driver.util.BPollScheduler;
import javax.baja.log.Log;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * NdioPollScheduler is a pointpoller that polls the ndio device
 *
 */

@SuppressWarnings("unused")

@NiagaraType

@NiagaraProperty(
  name = "fastRate",
  type = "BRelTime",
  defaultValue = "BRelTime.make(333)",
  facets = @Facet("BFacets.make(BFacets.MIN, BRelTime.make(100), BFacets.SHOW_MILLISECONDS, BBoolean.make(true))"),
  override = true
)

@NiagaraProperty(
  name = "normalRate",
  type = "BRelTime",
  defaultValue = "BRelTime.make(1000)",
  facets = @Facet("BFacets.make(BFacets.MIN, BRelTime.make(100), BFacets.SHOW_MILLISECONDS, BBoolean.make(true))"),
  override = true
)

@NiagaraProperty(
  name = "slowRate",
  type = "BRelTime",
  defaultValue = "BRelTime.make(30000)",
  facets = @Facet("BFacets.make(BFacets.MIN, BRelTime.make(100), BFacets.SHOW_MILLISECONDS, BBoolean.make(true))"),
  override = true
)

public class BNdioPollScheduler
  extends BPollScheduler
{

//////////////////////////////////////////////////////////
// Properties
//////////////////////////////////////////////////////////

  public static final Property fastRate = newProperty(0, BRelTime.make(333L),
      BFacets.make("min", BRelTime.make(100L), "showMilliseconds", BBoolean.make(true)));

  /**
   * Each rate has a 100 ms minimum and is shown in milliseconds. These facets match the annotation
   * facets above.
   */
  public static final Property normalRate = newProperty(0, BRelTime.make(1000L),
      BFacets.make("min", BRelTime.make(100L), "showMilliseconds", BBoolean.make(true)));

  public static final Property slowRate = newProperty(0, BRelTime.make(30000L),
      BFacets.make("min", BRelTime.make(100L), "showMilliseconds", BBoolean.make(true)));

//////////////////////////////////////////////////////////
// BObject
//////////////////////////////////////////////////////////

  public void doPoll(BIPollable point) throws Exception
  {
        // Every point polled here must be a BNdioProxyExt, or the cast throws ClassCastException.
        // That exception, and any exception from read, propagates to the base scheduler.
        BNdioProxyExt p = (BNdioProxyExt) point;
        p.read();
  }

//////////////////////////////////////////////////////////
// Debug
//////////////////////////////////////////////////////////

  public static final Log log = Log.getLog("ndio");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNdioPollScheduler.class);

}
