package com.tridium.nvideo.event;

import com.tridium.videoDriver.event.BVideoEvent;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  * BVideoEventStatus is used to hold a VideoEvent
  */
@NiagaraType
@NiagaraProperty(
  name = "videoEvent",
  type = "BVideoEvent",
  defaultValue = "BVideoEvent.makeNoEvent()"
)
public class BVideoEventStatus
  extends BStatusValue 
{ 
  //////////////////////////////////////////////////////////////////
  // Properties
  //////////////////////////////////////////////////////////////////

  @Generated
  public static final Property videoEvent = newProperty(0, BVideoEvent.makeNoEvent(), null);

  @Generated
  public BVideoEvent getVideoEvent() { return (BVideoEvent)get(videoEvent); }

  @Generated
  public void setVideoEvent(BVideoEvent v) { set(videoEvent, v, null); }

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoEventStatus.class);
  
  //////////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////////
  
  public BVideoEventStatus() { }
  
  public BVideoEventStatus(BVideoEvent videoEvent)
  {
    setVideoEvent(videoEvent);
  }

  //////////////////////////////////////////////////////////////////
  // BStatusValue
  //////////////////////////////////////////////////////////////////
  
  @Override
  public Property getValueProperty() { return videoEvent; }  
  
  @Override
  public BValue getValueValue() { return getVideoEvent(); }
  
  @Override
  public String valueToString(Context cx) { return getVideoEvent().toString(cx); }
}
