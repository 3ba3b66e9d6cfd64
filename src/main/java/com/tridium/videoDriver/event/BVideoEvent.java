package com.tridium.videoDriver.event;

import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoEvent: one event a camera or recording server reported: when, what, and whether it
 * leaves its source normal or offnormal, with the ord of the source it came from.
 */
@NiagaraType
public class BVideoEvent
  extends BStruct
{
  /**
   * A new event has a NULL timestamp, the nullEvent type, isNormal true and a NULL sourceOrd.
   * makeNoEvent returns exactly that.
   */
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

  public static final Property eventType = newProperty(0, BVideoEventTypesEnum.nullEvent, null);
  public BVideoEventTypesEnum getEventType() { return (BVideoEventTypesEnum)get(eventType); }
  public void setEventType(BVideoEventTypesEnum v) { set(eventType, v, null); }

  public static final Property isNormal = newProperty(0, true, null);
  public boolean getIsNormal() { return getBoolean(isNormal); }
  public void setIsNormal(boolean v) { setBoolean(isNormal, v, null); }

  public static final Property sourceOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getSourceOrd() { return (BOrd)get(sourceOrd); }
  public void setSourceOrd(BOrd v) { set(sourceOrd, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVideoEvent.class);

  public BVideoEvent() {}

  /**
   * sourceOrd stays NULL here; updateProxyAlarmExt sets it.
   */
  public BVideoEvent(BAbsTime time, BVideoEventTypesEnum type, boolean normal)
  {
    setTimestamp(time);
    setEventType(type);
    setIsNormal(normal);
  }

  /** The event of a source that has reported nothing yet. */
  public static BVideoEvent makeNoEvent() { return new BVideoEvent(); }

  /**
   * Ties this event to the proxy extension whose point it changes, for the point's alarm
   * extension: the event's source is the given ord, or the extension's own when it is null.
   */
  public void updateProxyAlarmExt(BComponent proxyExt, BOrd ord)
  {
    // proxyExt is read only when ord is null or NULL, and in that case it must not be null.
    setSourceOrd(ord == null || ord.isNull() ? proxyExt.getSlotPathOrd() : ord);
  }

  @Override
  public String toString(Context cx)
  {
    // For example "<tag> offnormal <time>", with the time formatted for the given context.
    return getEventType().getTag() + (getIsNormal() ? " normal " : " offnormal ") + getTimestamp().toString(cx);
  }
}
