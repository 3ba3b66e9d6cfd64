/*
 * Frozen enum of the three MQTT quality-of-service levels, whose ordinals 0 to 2 match the
 * protocol's level numbers, with atMostOnce as the default.
 */
package com.tridium.mqttClientDriver;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An MQTT quality of service level; the ordinal is the level's number (0, 1, 2).
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("atMostOnce"), @Range("atLeastOnce"), @Range("exactlyOnce")},
  defaultValue = "atMostOnce"
)
public final class BMqttQos extends BFrozenEnum
{
  public static final BMqttQos atMostOnce = new BMqttQos(0);
  public static final BMqttQos atLeastOnce = new BMqttQos(1);
  public static final BMqttQos exactlyOnce = new BMqttQos(2);

  public static BMqttQos make(int ordinal)
  {
    // Any member's range works here, since all three share one; for example, make(1) returns
    // atLeastOnce.
    return (BMqttQos)atMostOnce.getRange().get(ordinal, false);
  }

  private BMqttQos(int ordinal)
  {
    super(ordinal);
  }

  // BAbstractMqttDevice uses this as the default of its qosForLWT property.
  public static final BMqttQos DEFAULT = atMostOnce;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BMqttQos.class);
}
