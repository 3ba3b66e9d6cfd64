/*
 * Drives a serial port through native calls keyed by an int handle, fd, where 0 means closed. Line
 * settings and flow control are kept in fields, so they can be set at any time. openPort first
 * checks that the platform service has loaded the native library, then opens the port and pushes
 * the kept settings. Setters also push a change at once while the port is open. The returned
 * streams check fd again on every call, so they fail once the port is closed.
 */
package com.tridium.platSerial.npsdk;

import com.tridium.platSerial.BSerialPort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.serial.BBaudRate;
import javax.baja.serial.BSerialBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortDeniedException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSerialPortNpsdk is a serial port reached through the native platform SDK library.
 */
@NiagaraType
public class BSerialPortNpsdk
  extends BSerialPort
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSerialPortNpsdk.class);

  public BSerialPortNpsdk() {}

  public BSerialPortNpsdk(String osName, int portIndex)
  {
    setOsPortName(osName);
    setPortIndex(portIndex);
  }

////////////////////////////////////////////////////////////////
// BSerialPort
////////////////////////////////////////////////////////////////

  @Override
  protected void openPort() throws PortDeniedException
  {
    // The native methods can only run once the library is loaded, so open is refused before open0
    // is called.
    if (!BSerialPortPlatformServiceNpsdk.isLoaded())
      throw new PortDeniedException("Unable to open " + getOsPortName() + ", serial library not loaded");
    // Any handle of 0 or below counts as a failed open, so fd stays at or below zero and every
    // other method treats the port as closed.
    fd = open0(getOsPortName());
    if (fd <= 0)
      throw new PortDeniedException("Unable to open " + getOsPortName());
    // The native side gets counts rather than enum ordinals: the data-bits ordinal plus 5, so
    // ordinal 0 becomes 5 bits, and the stop-bits ordinal plus 1. Parity is passed as its ordinal.
    setSerialPortParams0(fd, baudRate.getBaudRate(), dataBits.getOrdinal() + 5, stopBits.getOrdinal() + 1, parity.getOrdinal());
    setFlowControlMode0(fd, flowControl.getBits());
  }

  @Override
  protected void closePort()
  {
    // Closing only when open means a second closePort does nothing.
    if (fd > 0) close0(fd);
    // Resetting to 0 makes every later native call be skipped and makes the streams throw.
    fd = 0;
  }

  @Override public void sendBreak(int duration) { if (fd > 0) sendBreak0(fd, duration); }
  /**
   * The mode is stored even while the port is closed, so the next openPort applies it.
   */
  @Override public void setFlowControlMode(BSerialFlowControlMode mode) { flowControl = mode; if (fd > 0) setFlowControlMode0(fd, mode.getBits()); }
  @Override public BSerialFlowControlMode getFlowControlMode() { return flowControl; }
  @Override public BBaudRate getBaudRate() { return baudRate; }
  @Override public BSerialDataBits getDataBits() { return dataBits; }
  @Override public BSerialStopBits getStopBits() { return stopBits; }
  @Override public BSerialParity getParity() { return parity; }

  @Override
  public void setSerialPortParams(BBaudRate baudRate, BSerialDataBits dataBits, BSerialStopBits stopBits, BSerialParity parity)
  {
    // Storing before the fd check lets settings made on a closed port take effect at openPort.
    this.baudRate = baudRate;
    this.dataBits = dataBits;
    this.stopBits = stopBits;
    this.parity = parity;
    if (fd > 0) setSerialPortParams0(fd, baudRate.getBaudRate(), dataBits.getOrdinal() + 5, stopBits.getOrdinal() + 1, parity.getOrdinal());
  }

  /**
   * Unlike the line settings, DTR and RTS are not remembered while closed; the call is simply
   * dropped.
   */
  @Override public void setDTR(boolean state) { if (fd > 0) setLine0(fd, DTR, state); }
  /**
   * All modem-line queries read false while the port is closed.
   */
  @Override public boolean isDTR() { return line(DTR); }
  @Override public void setRTS(boolean state) { if (fd > 0) setLine0(fd, RTS, state); }
  @Override public boolean isRTS() { return line(RTS); }
  @Override public boolean isCTS() { return line(CTS); }
  @Override public boolean isDSR() { return line(DSR); }
  @Override public boolean isRI() { return line(RI); }
  @Override public boolean isCD() { return line(CD); }

  /**
   * -1 marks the threshold as disabled; any value of 0 or more, including 0, counts as enabled.
   */
  @Override public void enableReceiveThreshold(int threshold) { receiveThreshold = threshold; }
  @Override public void disableReceiveThreshold() { receiveThreshold = -1; }
  @Override public boolean isReceiveThresholdEnabled() { return receiveThreshold >= 0; }
  @Override public int getReceiveThreshold() { return receiveThreshold; }
  /**
   * read0 gets this field on each read, so a change applies to the next read on streams already
   * handed out; when disabled it passes -1.
   */
  @Override public void enableReceiveTimeout(int rcvTimeout) { receiveTimeout = rcvTimeout; }
  @Override public void disableReceiveTimeout() { receiveTimeout = -1; }
  @Override public boolean isReceiveTimeoutEnabled() { return receiveTimeout >= 0; }
  @Override public int getReceiveTimeout() { return receiveTimeout; }

  @Override
  public InputStream getInputStream() throws IOException
  {
    if (fd <= 0) throw new IOException("Can not obtain input stream, invalid file descriptor " + fd);
    return new InputStream()
    {
      @Override public int read() throws IOException
      {
        // fd is checked on every read because the port may be closed after this stream was handed
        // out.
        if (fd <= 0) throw new IOException(getOsPortName() + " is closed");
        return read0(fd, receiveTimeout);
      }
    };
  }

  @Override
  public OutputStream getOutputStream() throws IOException
  {
    if (fd <= 0) throw new IOException("Can not obtain output stream, invalid file descriptor " + fd);
    return new OutputStream()
    {
      // The single-byte write goes through the array form, so the closed and failure checks live
      // in one place.
      @Override public void write(int b) throws IOException { write(new byte[] { (byte)b }, 0, 1); }
      @Override public void write(byte[] b, int off, int len) throws IOException
      {
        // A closed port and a negative result from write0 both surface as an IOException.
        if (fd <= 0 || write0(fd, b, off, len) < 0) throw new IOException("write failed on " + getOsPortName());
      }
    };
  }

  /**
   * Tests one mask bit against the native line word: if getLines0 returns 0x06, then RTS and CTS
   * read true and DTR reads false.
   */
  private boolean line(int bit) { return fd > 0 && (getLines0(fd) & bit) != 0; }

////////////////////////////////////////////////////////////////
// Native
////////////////////////////////////////////////////////////////

  private native int open0(String portName);
  private native void close0(int fd);
  private native int read0(int fd, int timeout);
  private native int write0(int fd, byte[] bytes, int offset, int length);
  private native void setSerialPortParams0(int fd, int baudRate, int dataBits, int stopBits, int parity);
  private native void setFlowControlMode0(int fd, int bits);
  private native void sendBreak0(int fd, int duration);
  private native int getLines0(int fd);
  private native void setLine0(int fd, int bit, boolean state);

  /**
   * Each mask is a distinct bit, so line() can test lines independently with AND.
   */
  private static final int DTR = 0x01, RTS = 0x02, CTS = 0x04, DSR = 0x08, RI = 0x10, CD = 0x20;

  /**
   * volatile so a close on one thread is seen by reads and writes on another.
   */
  private volatile int fd = 0;
  private int receiveThreshold = -1;
  private int receiveTimeout = -1;
  /**
   * With these defaults a port opened before any setSerialPortParams call runs at 9600 baud, 8
   * data bits, 1 stop bit, no parity, no flow control.
   */
  private BBaudRate baudRate = BSerialBaudRate.baud9600;
  private BSerialDataBits dataBits = BSerialDataBits.dataBits8;
  private BSerialStopBits stopBits = BSerialStopBits.stopBit1;
  private BSerialParity parity = BSerialParity.none;
  private BSerialFlowControlMode flowControl = BSerialFlowControlMode.none;
}
