/*
 * Declares the network type for MQTT devices: its devices are BAbstractMqttDevice and its folders
 * are the generic device folder, so no MQTT-specific folder type is involved.
 */
package com.tridium.mqttClientDriver;

import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The network of MQTT broker connections (MQTT devices).
 */
@NiagaraType
public class BAbstractMqttDriverNetwork extends BDeviceNetwork
{
  @Override
  public Type getDeviceType() { return BAbstractMqttDevice.TYPE; }

  @Override
  public Type getDeviceFolderType() { return BDeviceFolder.TYPE; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractMqttDriverNetwork.class);
}
