package com.tridium.platSerial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.serial.BBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortDeniedException;
import javax.baja.serial.PortNotFoundException;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSerialPort is a generic Serial Port that is derived to support native 
 * Serial Port implementations.
 */
@NiagaraType
  /*
  The owner of this Serial Port.
  */
@NiagaraProperty(
  name = "owner",
  type = "String",
  defaultValue = "none",
  flags = 3
)
  /*
  Operating system name for this Serial Port.
  */
@NiagaraProperty(
  name = "osPortName",
  type = "String",
  defaultValue = "",
  flags = 3
)
  /*
  Index of this Serial Port.
  */
@NiagaraProperty(
  name = "portIndex",
  type = "int",
  defaultValue = "-1",
  flags = 3
)

public abstract class BSerialPort
  extends BComponent
{
  @Generated
  public static final Property owner = newProperty(3, "none", null);

  @Generated
  public String getOwner() { return getString(owner); }

  @Generated
  public void setOwner(String v) { setString(owner, v, null); }

  @Generated
  public static final Property osPortName = newProperty(3, "", null);

  @Generated
  public String getOsPortName() { return getString(osPortName); }

  @Generated
  public void setOsPortName(String v) { setString(osPortName, v, null); }

  @Generated
  public static final Property portIndex = newProperty(3, -1, null);

  @Generated
  public int getPortIndex() { return getInt(portIndex); }

  @Generated
  public void setPortIndex(int v) { setInt(portIndex, v, null); }

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSerialPort.class);

  public String toString(Context context)
  {
    return getOwner();
  }

////////////////////////////////////////////////////////////////
// Control
////////////////////////////////////////////////////////////////
  /**
   * close - close the Serial Port.
   */
  public void close()
  {
    try 
    {
      unlock();
      closePort();
    } 
    catch (Exception ex) 
    {
      log.log(Level.SEVERE, ex.getMessage(), ex);
    }
  }

  /**
   * lock - lock the Serial Port.
   */
  public synchronized void lock(String owner) throws PortNotFoundException, PortDeniedException
  {
    checkOwner();

    if (getOwner().equals("none"))
    {
      locked = true;
      setOwner(owner);
    }
    else
      throw new PortDeniedException(getName() + " is already owned by " + getOwner());
  }

  /**
   * unlock - unlock the Serial Port.
   */
  public synchronized void unlock() throws PortDeniedException
  {
    if (!locked)
      throw new PortDeniedException(getName() + " does not have the port lock");

    setOwner("none");
    locked = false;
  }

  public synchronized void checkOwner()
  {
  }

  protected abstract void openPort() throws PortDeniedException;

  protected abstract void closePort();

  public abstract void sendBreak(int duration);

  public abstract void setFlowControlMode(BSerialFlowControlMode mode) throws UnsupportedOperationException;

  public abstract BSerialFlowControlMode getFlowControlMode();

  public abstract BBaudRate getBaudRate();

  public abstract BSerialDataBits getDataBits();

  public abstract BSerialStopBits getStopBits();

  public abstract BSerialParity getParity();

  public abstract void setSerialPortParams(BBaudRate baudRate, BSerialDataBits dataBits, BSerialStopBits stopBits, BSerialParity parity) throws UnsupportedOperationException;

  public abstract void setDTR(boolean state);

  public abstract boolean isDTR();

  public abstract void setRTS(boolean state);

  public abstract boolean isRTS();

  public abstract boolean isCTS();

  public abstract boolean isDSR();

  public abstract boolean isRI();

  public abstract boolean isCD();

  public abstract void enableReceiveThreshold(int threshold) throws UnsupportedOperationException;

  public abstract void disableReceiveThreshold();

  public abstract boolean isReceiveThresholdEnabled();

  public abstract int getReceiveThreshold() throws UnsupportedOperationException;

  public abstract void enableReceiveTimeout(int rcvTimeout) throws UnsupportedOperationException;

  public abstract void disableReceiveTimeout();

  public abstract boolean isReceiveTimeoutEnabled();

  public abstract int getReceiveTimeout() throws UnsupportedOperationException;

  public abstract InputStream getInputStream() throws IOException;

  public abstract OutputStream getOutputStream() throws IOException;

  public void doResetPort()
  {
  }
////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  public static Logger log = Logger.getLogger("plat.serial");
  protected boolean locked = false;
}
