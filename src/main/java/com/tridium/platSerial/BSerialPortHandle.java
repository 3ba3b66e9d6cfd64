package com.tridium.platSerial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.serial.BBaudRate;
import javax.baja.serial.BISerialPort;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortClosedException;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSerialPortHandle delegates to a BSerialPort; once closed, every call
 * throws PortClosedException.
 */
@NiagaraType(
)
public class BSerialPortHandle
  extends BObject
  implements BISerialPort
{
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSerialPortHandle.class);

  public BSerialPortHandle()
  {
  }

  public BSerialPortHandle(BSerialPort port)
  {
    this.port = port;
  }

  private void validatePort()
  {
    if (port == null) throw new PortClosedException();
  }

  public void close() { validatePort(); port.close(); port = null;}
  public String getOsPortName() { validatePort(); return port.getOsPortName(); }

  public String getOwner() { validatePort(); return port.getOwner(); }

  public void sendBreak(int duration) { validatePort(); port.sendBreak(duration); }

  public void setFlowControlMode(BSerialFlowControlMode mode) throws UnsupportedOperationException  { validatePort(); port.setFlowControlMode(mode); }

  public BSerialFlowControlMode getFlowControlMode() { validatePort(); return port.getFlowControlMode(); }

  public BBaudRate getBaudRate() { validatePort(); return port.getBaudRate(); }

  public BSerialDataBits getDataBits() { validatePort(); return port.getDataBits(); }

  public BSerialStopBits getStopBits() { validatePort(); return port.getStopBits(); }

  public BSerialParity getParity() { validatePort(); return port.getParity(); }

  public void setSerialPortParams(BBaudRate baudRate, BSerialDataBits dataBits, BSerialStopBits stopBits, BSerialParity parity) throws UnsupportedOperationException { validatePort(); port.setSerialPortParams(baudRate, dataBits, stopBits, parity); }

  public void setDTR(boolean f) { validatePort(); port.setDTR(f); }

  public boolean isDTR() { validatePort(); return port.isDTR(); }

  public void setRTS(boolean f) { validatePort(); port.setRTS(f); }

  public boolean isRTS() { validatePort(); return port.isRTS(); }

  public boolean isCTS() { validatePort(); return port.isCTS(); }

  public boolean isDSR() { validatePort(); return port.isDSR(); }

  public boolean isRI() { validatePort(); return port.isRI(); }

  public boolean isCD() { validatePort(); return port.isCD(); }

  public void enableReceiveThreshold(int rcvThreshold) throws UnsupportedOperationException { validatePort(); port.enableReceiveThreshold(rcvThreshold); }

  public void disableReceiveThreshold() { validatePort(); port.disableReceiveThreshold(); }

  public boolean isReceiveThresholdEnabled() { validatePort(); return port.isReceiveThresholdEnabled(); }

  public int getReceiveThreshold() throws UnsupportedOperationException { validatePort(); return port.getReceiveThreshold(); }

  public void enableReceiveTimeout(int rcvTimeout) throws UnsupportedOperationException { validatePort(); port.enableReceiveTimeout(rcvTimeout); }

  public void disableReceiveTimeout() { validatePort(); port.disableReceiveTimeout(); }

  public boolean isReceiveTimeoutEnabled() { validatePort(); return port.isReceiveTimeoutEnabled(); }

  public int getReceiveTimeout() throws UnsupportedOperationException { validatePort(); return port.getReceiveTimeout(); }

  public InputStream getInputStream() throws IOException { validatePort(); return port.getInputStream(); }

  public OutputStream getOutputStream() throws IOException { validatePort(); return port.getOutputStream(); }

  public void doResetPort() throws IOException { validatePort(); port.doResetPort(); }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private BSerialPort port = null;
}
