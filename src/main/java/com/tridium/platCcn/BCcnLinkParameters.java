package com.tridium.platCcn;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.serial.BSerialBaudRate;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Parameters used to initialize the CCN communication infrastructure.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "serialPort",
    type = "String",
    defaultValue = "COM1"
  ),
  @NiagaraProperty(
    name = "baudRate",
    type = "BSerialBaudRate",
    defaultValue = "BSerialBaudRate.baud9600",
    facets = @Facet("BFacets.makeEnum()")
  ),
  @NiagaraProperty(
    name = "receiveAddress",
    type = "int",
    defaultValue = "1",
    facets = @Facet("BFacets.makeInt(1, 239)")
  ),
  @NiagaraProperty(
    name = "receiveBus",
    type = "int",
    defaultValue = "0",
    facets = @Facet("BFacets.makeInt(0, 239)")
  ),
  @NiagaraProperty(
    name = "responseTimeOut",
    type = "BRelTime",
    defaultValue = "BRelTime.make(500)",
    facets = @Facet("BFacets.make(BFacets.SHOW_MILLISECONDS, BBoolean.TRUE)")
  ),
  @NiagaraProperty(
    name = "alarmAck",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "bcastAck",
    type = "boolean",
    defaultValue = "false"
  )
})
public class BCcnLinkParameters
  extends BStruct
{

//region Property "serialPort"

  /**
   * Slot for the {@code serialPort} property.
   * The name of the serial port to be accessed by the CCN subsystem
   * @see #getSerialPort
   * @see #setSerialPort
   */
  @Generated
  public static final Property serialPort = newProperty(0, "COM1", null);

  /**
   * Get the {@code serialPort} property.
   * The name of the serial port to be accessed by the CCN subsystem
   * @see #serialPort
   */
  @Generated
  public String getSerialPort() { return getString(serialPort); }

  /**
   * Set the {@code serialPort} property.
   * The name of the serial port to be accessed by the CCN subsystem
   * @see #serialPort
   */
  @Generated
  public void setSerialPort(String v) { setString(serialPort, v, null); }

//endregion Property "serialPort"

//region Property "baudRate"

  /**
   * Slot for the {@code baudRate} property.
   * The baud rate to be used to communicate with the CCN subsystem
   * @see #getBaudRate
   * @see #setBaudRate
   */
  @Generated
  public static final Property baudRate = newProperty(0, BSerialBaudRate.baud9600, BFacets.makeEnum());

  /**
   * Get the {@code baudRate} property.
   * The baud rate to be used to communicate with the CCN subsystem
   * @see #baudRate
   */
  @Generated
  public BSerialBaudRate getBaudRate() { return (BSerialBaudRate)get(baudRate); }

  /**
   * Set the {@code baudRate} property.
   * The baud rate to be used to communicate with the CCN subsystem
   * @see #baudRate
   */
  @Generated
  public void setBaudRate(BSerialBaudRate v) { set(baudRate, v, null); }

//endregion Property "baudRate"

//region Property "receiveAddress"

  /**
   * Slot for the {@code receiveAddress} property.
   * The address to listen for for unsolicited messages
   * @see #getReceiveAddress
   * @see #setReceiveAddress
   */
  @Generated
  public static final Property receiveAddress = newProperty(0, 1, BFacets.makeInt( 1, 239 ));

  /**
   * Get the {@code receiveAddress} property.
   * The address to listen for for unsolicited messages
   * @see #receiveAddress
   */
  @Generated
  public int getReceiveAddress() { return getInt(receiveAddress); }

  /**
   * Set the {@code receiveAddress} property.
   * The address to listen for for unsolicited messages
   * @see #receiveAddress
   */
  @Generated
  public void setReceiveAddress(int v) { setInt(receiveAddress, v, null); }

//endregion Property "receiveAddress"

//region Property "receiveBus"

  /**
   * Slot for the {@code receiveBus} property.
   * The sub net to listen for unsolicited messages on
   * @see #getReceiveBus
   * @see #setReceiveBus
   */
  @Generated
  public static final Property receiveBus = newProperty(0, 0, BFacets.makeInt( 0, 239 ));

  /**
   * Get the {@code receiveBus} property.
   * The sub net to listen for unsolicited messages on
   * @see #receiveBus
   */
  @Generated
  public int getReceiveBus() { return getInt(receiveBus); }

  /**
   * Set the {@code receiveBus} property.
   * The sub net to listen for unsolicited messages on
   * @see #receiveBus
   */
  @Generated
  public void setReceiveBus(int v) { setInt(receiveBus, v, null); }

//endregion Property "receiveBus"

//region Property "responseTimeOut"

  /**
   * Slot for the {@code responseTimeOut} property.
   * The number of milliseconds to wait for a reply message
   * @see #getResponseTimeOut
   * @see #setResponseTimeOut
   */
  @Generated
  public static final Property responseTimeOut = newProperty(0, BRelTime.make(500), BFacets.make("showMilliseconds",BBoolean.TRUE));

  /**
   * Get the {@code responseTimeOut} property.
   * The number of milliseconds to wait for a reply message
   * @see #responseTimeOut
   */
  @Generated
  public BRelTime getResponseTimeOut() { return (BRelTime)get(responseTimeOut); }

  /**
   * Set the {@code responseTimeOut} property.
   * The number of milliseconds to wait for a reply message
   * @see #responseTimeOut
   */
  @Generated
  public void setResponseTimeOut(BRelTime v) { set(responseTimeOut, v, null); }

//endregion Property "responseTimeOut"

//region Property "alarmAck"

  /**
   * Slot for the {@code alarmAck} property.
   * Tells whether to send an acknowledgement packet immediately upon receiving an
   * incoming unsolicited message containing an alarm
   * @see #getAlarmAck
   * @see #setAlarmAck
   */
  @Generated
  public static final Property alarmAck = newProperty(0, false, null);

  /**
   * Get the {@code alarmAck} property.
   * Tells whether to send an acknowledgement packet immediately upon receiving an
   * incoming unsolicited message containing an alarm
   * @see #alarmAck
   */
  @Generated
  public boolean getAlarmAck() { return getBoolean(alarmAck); }

  /**
   * Set the {@code alarmAck} property.
   * Tells whether to send an acknowledgement packet immediately upon receiving an
   * incoming unsolicited message containing an alarm
   * @see #alarmAck
   */
  @Generated
  public void setAlarmAck(boolean v) { setBoolean(alarmAck, v, null); }

//endregion Property "alarmAck"

//region Property "bcastAck"

  /**
   * Slot for the {@code bcastAck} property.
   * Tells whether to send an acknowledgement packet immediately upon receiving an
   * incoming unsolicited broadcast
   * @see #getBcastAck
   * @see #setBcastAck
   */
  @Generated
  public static final Property bcastAck = newProperty(0, false, null);

  /**
   * Get the {@code bcastAck} property.
   * Tells whether to send an acknowledgement packet immediately upon receiving an
   * incoming unsolicited broadcast
   * @see #bcastAck
   */
  @Generated
  public boolean getBcastAck() { return getBoolean(bcastAck); }

  /**
   * Set the {@code bcastAck} property.
   * Tells whether to send an acknowledgement packet immediately upon receiving an
   * incoming unsolicited broadcast
   * @see #bcastAck
   */
  @Generated
  public void setBcastAck(boolean v) { setBoolean(bcastAck, v, null); }

//endregion Property "bcastAck"

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnLinkParameters.class);

//endregion Type

}
