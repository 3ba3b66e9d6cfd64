package com.tridium.httpClient.ws;

import com.tridium.httpClient.datatypes.BHttpResponseHealth;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "metrics",
  type = "BMetrics",
  defaultValue = "new BWebsocketMetrics()",
  flags = 65601,
  override = true
)
public class BWebsocketHealth extends BHttpResponseHealth
{
////////////////////////////////////////////////////////////////
// Property "metrics"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code metrics} property.
   * @see #getMetrics
   * @see #setMetrics
   */
  @Generated
  public static final Property metrics = newProperty(65601, new BWebsocketMetrics(), null);
  
//endregion Property "metrics"

//region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebsocketHealth.class);
  
//endregion Type

  public BWebsocketMetrics getWsMetrics()
  {
    return (BWebsocketMetrics) getMetrics().as(BWebsocketMetrics.class);
  }
}
