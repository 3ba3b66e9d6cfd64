/*
 * Holds the argument of a request for recorded video events: a reference time and how many events
 * to fetch. It is a struct so it can be the retrieveEvents action's argument and be fired back on
 * the recall's done and failed topics.
 */
package com.tridium.videoDriver.event;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRetrieveActionParam: which recorded events to retrieve: up to numEvents around a time.
 */
@NiagaraType
public class BRetrieveActionParam
  extends BStruct
{
  public static final Property time = newProperty(0, BAbsTime.NULL, null);
  public BAbsTime getTime() { return (BAbsTime)get(time); }
  public void setTime(BAbsTime v) { set(time, v, null); }

  /**
   * Defaults to 10 events.
   */
  public static final Property numEvents = newProperty(0, 10, null);
  public int getNumEvents() { return getInt(numEvents); }
  public void setNumEvents(int v) { setInt(numEvents, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRetrieveActionParam.class);
}
