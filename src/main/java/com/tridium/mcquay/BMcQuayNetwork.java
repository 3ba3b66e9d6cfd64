/*
 * Declares the serial network for McQuay controllers. It carries an unsolicited-receive handler as
 * a property, names the device and folder types it holds, and builds its comm stack from a McQuay
 * comm object joined to a McQuay receiver and transmitter.
 */
package com.tridium.mcquay;

import com.tridium.basicdriver.BBasicDevice;
import com.tridium.basicdriver.comm.Comm;
import com.tridium.basicdriver.serial.BSerialNetwork;
import com.tridium.mcquay.comm.BMcQuayUnsolicitedReceive;
import com.tridium.mcquay.comm.McQuayComm;
import com.tridium.mcquay.comm.McQuayCommReceiver;
import com.tridium.mcquay.comm.McQuayCommTransmitter;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMcQuayNetwork is the serial network of McQuay chiller controllers: its
 * comm stack sends the register read/write requests and collects the replies.
 */
@NiagaraType
@NiagaraProperty(
  name = "unsolicitedReceiveHandler",
  type = "BMcQuayUnsolicitedReceive",
  defaultValue = "new BMcQuayUnsolicitedReceive()",
  flags = 4
)
public class BMcQuayNetwork
  extends BSerialNetwork
{
  public static final Property unsolicitedReceiveHandler = newProperty(4, new BMcQuayUnsolicitedReceive(), null);
  public BMcQuayUnsolicitedReceive getUnsolicitedReceiveHandler() { return (BMcQuayUnsolicitedReceive)get(unsolicitedReceiveHandler); }
  public void setUnsolicitedReceiveHandler(BMcQuayUnsolicitedReceive v) { set(unsolicitedReceiveHandler, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMcQuayNetwork.class);

  /**
   * Devices added under this network are plain basic-driver devices, not a McQuay-specific type.
   */
  @Override
  public Type getDeviceType() { return BBasicDevice.TYPE; }

  @Override
  public Type getDeviceFolderType() { return BDeviceFolder.TYPE; }

  @Override
  protected Comm makeComm()
  {
    // A new receiver and transmitter are created on each call, so every comm stack this network
    // makes gets its own pair.
    return new McQuayComm(this, new McQuayCommReceiver(), new McQuayCommTransmitter());
  }
}
