/*
 * Holds a time shift for its source's timestamps; it adds no getSchema override, so it reports the
 * schema BGraphNode gives.
 */
package com.tridium.seriestransform.timeshift;

import javax.baja.seriestransform.graph.BGraphNode;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Shifts the timestamps of its source by a time.
 */
public class BTimeShiftNode
  extends BGraphNode
{
  /**
   * Defaults to zero, a shift that leaves timestamps where they are.
   */
  public static final Property shift = newProperty(0, BRelTime.make(0), null);
  public BRelTime getShift() { return (BRelTime)get(shift); }
  public void setShift(BRelTime v) { set(shift, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeShiftNode.class);
}
