package com.tridium.platSerial;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.baja.serial.BBaudRate;
import javax.baja.serial.BSerialBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A serial port whose far end is the test: what the station writes, the test reads, and back. */
public class BLoopbackPort
  extends BSerialPort
{
  /** The port service of a test: holds the loopback ports added to it. */
  public static class BService extends BSerialPortPlatformService
  {
    /**
     * Valid on any host; the port names are those of the ports added to the service.
     */
    public boolean isValidPlatform() { return true; }
    protected String[] loadPortIdentifiers() { return getPortNames(); }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BService.class);
  }

  /**
   * Bytes are kept as 0..255, so -1 stays free to mean a timeout in take.
   */
  public final LinkedBlockingQueue<Integer> toStation = new LinkedBlockingQueue<>();
  public final LinkedBlockingQueue<Integer> fromStation = new LinkedBlockingQueue<>();
  /** What the station wrote, one entry a write of a whole array (a frame, for drivers that write one at once). */
  public final LinkedBlockingQueue<byte[]> writes = new LinkedBlockingQueue<>();
  /** How many of the station's threads wait on a read of the port now. */
  public final java.util.concurrent.atomic.AtomicInteger readers = new java.util.concurrent.atomic.AtomicInteger();

  /** The test's end: send bytes to the station. */
  public void send(byte[] b) { for (byte x : b) toStation.add(x & 0xFF); }

  /** The test's end: the next byte the station wrote, or -1 after the timeout. */
  public int take(long ms) throws InterruptedException
  {
    Integer b = fromStation.poll(ms, TimeUnit.MILLISECONDS);
    return b == null ? -1 : b;
  }

  /**
   * Opening and closing only flip the flag; no device is touched.
   */
  protected void openPort() { open = true; }
  protected void closePort() { open = false; }
  public boolean isOpen() { return open; }

  public InputStream getInputStream()
  {
    return new InputStream()
    {
      public int read() throws java.io.InterruptedIOException
      {
        // The count is raised for as long as the read blocks and lowered on return or interrupt,
        // so a test can see a reader waiting.
        readers.incrementAndGet();
        // take blocks until a byte comes, so this stream never returns -1 for end of input.
        try { return toStation.take(); }
        catch (InterruptedException e) { throw new java.io.InterruptedIOException(); }
        finally { readers.decrementAndGet(); }
      }
      // Counts the bytes queued for the station, which lets a block read take only those.
      public int available() { return toStation.size(); }
    };
  }

  public OutputStream getOutputStream()
  {
    return new OutputStream()
    {
      public void write(int b) { fromStation.add(b & 0xFF); }
      // A whole-array write is recorded once in writes and then byte by byte in fromStation, so
      // both views see it.
      public void write(byte[] b, int off, int len) { writes.add(java.util.Arrays.copyOfRange(b, off, off + len)); for (int i = off; i < off + len; i++) write(b[i]); }
    };
  }

  public void sendBreak(int duration) {}
  public void setFlowControlMode(BSerialFlowControlMode mode) { flow = mode; }
  public BSerialFlowControlMode getFlowControlMode() { return flow; }
  public BBaudRate getBaudRate() { return baud; }
  public BSerialDataBits getDataBits() { return BSerialDataBits.dataBits8; }
  public BSerialStopBits getStopBits() { return BSerialStopBits.stopBit1; }
  public BSerialParity getParity() { return BSerialParity.none; }
  /**
   * Only the baud rate is kept; data bits, stop bits and parity always read as 8, 1, none.
   */
  public void setSerialPortParams(BBaudRate b, BSerialDataBits d, BSerialStopBits s, BSerialParity p) { baud = b; }
  public void setDTR(boolean state) {}
  public boolean isDTR() { return false; }
  public void setRTS(boolean state) {}
  public boolean isRTS() { return false; }
  public boolean isCTS() { return false; }
  public boolean isDSR() { return false; }
  public boolean isRI() { return false; }
  public boolean isCD() { return false; }
  public void enableReceiveThreshold(int threshold) {}
  public void disableReceiveThreshold() {}
  public boolean isReceiveThresholdEnabled() { return false; }
  public int getReceiveThreshold() { return 0; }
  public void enableReceiveTimeout(int rcvTimeout) {}
  public void disableReceiveTimeout() {}
  public boolean isReceiveTimeoutEnabled() { return false; }
  public int getReceiveTimeout() { return 0; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLoopbackPort.class);

  /**
   * Volatile because the port is opened on one thread and checked from others.
   */
  private volatile boolean open;
  private BBaudRate baud = BSerialBaudRate.baud9600;
  private BSerialFlowControlMode flow = BSerialFlowControlMode.none;
}
