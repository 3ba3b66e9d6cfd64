package com.tridium.awsUtils;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The AWS IoT settings of the station's AWS service.
 */
@NiagaraType
@NiagaraProperty(
  name = "mqttDataEndpoint",
  type = "String",
  defaultValue = ""
)
public class BAwsIoT
  extends BStruct
{
  /** The MQTT data endpoint of the account's AWS IoT broker. */
  public static final Property mqttDataEndpoint = newProperty(0, "", null);
  /**
   * A new struct starts with the default given to newProperty above.
   */
  public String getMqttDataEndpoint() { return getString(mqttDataEndpoint); }
  public void setMqttDataEndpoint(String v) { setString(mqttDataEndpoint, v, null); }

  @Override
  public Type getType() { return TYPE; }
  /**
   * Loaded once when the class initialises; every instance reports this one type.
   */
  public static final Type TYPE = Sys.loadType(BAwsIoT.class);
}
