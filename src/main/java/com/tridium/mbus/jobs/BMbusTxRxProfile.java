package com.tridium.mbus.jobs;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The transmit/receive timing a discovery scan runs with: retries, how long to wait for an
 * answer, the pause between messages and the delay after initialising a device. The defaults are
 * the standard-speed scan's.
 */
@NiagaraType
@NiagaraProperty(name = "retryCount", type = "int", defaultValue = "2")
@NiagaraProperty(name = "responseTimeout", type = "BRelTime", defaultValue = "BRelTime.makeSeconds(2)")
@NiagaraProperty(name = "interMessageDelay", type = "BRelTime", defaultValue = "BRelTime.make(300L)")
@NiagaraProperty(name = "initialisationDelay", type = "BRelTime", defaultValue = "BRelTime.SECOND")
public class BMbusTxRxProfile
  extends BStruct
{
  @Generated
  public static final Property retryCount = newProperty(0, 2, null);
  @Generated
  public int getRetryCount() { return getInt(retryCount); }
  @Generated
  public void setRetryCount(int v) { setInt(retryCount, v, null); }

  @Generated
  public static final Property responseTimeout = newProperty(0, BRelTime.makeSeconds(2), null);
  @Generated
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }
  @Generated
  public void setResponseTimeout(BRelTime v) { set(responseTimeout, v, null); }

  @Generated
  public static final Property interMessageDelay = newProperty(0, BRelTime.make(300L), null);
  @Generated
  public BRelTime getInterMessageDelay() { return (BRelTime)get(interMessageDelay); }
  @Generated
  public void setInterMessageDelay(BRelTime v) { set(interMessageDelay, v, null); }

  @Generated
  public static final Property initialisationDelay = newProperty(0, BRelTime.SECOND, null);
  @Generated
  public BRelTime getInitialisationDelay() { return (BRelTime)get(initialisationDelay); }
  @Generated
  public void setInitialisationDelay(BRelTime v) { set(initialisationDelay, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMbusTxRxProfile.class);
}
