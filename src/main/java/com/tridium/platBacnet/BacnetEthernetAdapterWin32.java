package com.tridium.platBacnet;

import java.util.Vector;
import java.util.logging.Level;

import javax.baja.io.BajaIOException;
import javax.baja.nre.util.ByteArrayUtil;

/**
 * Windows adapter; apart from open() needing no device-file check and the adapter list coming from
 * native code, it matches the QNX adapter.
 */
public class BacnetEthernetAdapterWin32 extends BacnetEthernetAdapter
{

  public BacnetEthernetAdapterWin32(String adapterName)
  {
    this(adapterName, EthernetFilter.BACNET);
  }

  public BacnetEthernetAdapterWin32(String adapterName, EthernetFilter etherType)
  {
    super(adapterName);

    // A null frame type would fail later in getBPF() and prepareFrame(), so it is rejected here.
    if (etherType == null)
    {
      throw new IllegalArgumentException("EtherType must be specified");
    }

    this.etherType = etherType;
  }

  protected void open()
    throws Exception
  {
    // only open up valid, uninitialized devices
    if (deviceHandle == -1 && !isNoneAdapter())
    {
      if (log.isLoggable(Level.FINE))
      {
        log.fine("Opening Ethernet device '" + getAdapterName() + "'");
      }

      byte [] macAddress = new byte[6];
      getAddress(macAddress);

      // If mac address is invalid use bacnet ethertype, otherwise create filter
      // using mac address...this will catch (at the driver level) any messages sent with
      // the ethertype bit set but not have the mac address of the station.

      String bpf =  etherType.getBPF(macAddress, !ByteArrayUtil.equals(macAddress, UNINITIALIZED_MAC_ADDRESS));
      if (log.isLoggable(Level.FINE))
      {
        log.fine("Assigning Ethernet filter '" + bpf + "'");
      }

      // The MAC is read before opening because the filter string depends on it.
      deviceHandle = bacnetOpen0(getAdapterName() , DEFAULT_RECEIVE_BUFFER_SIZE, bpf);

      // check handle... opened successfully
      if (deviceHandle == -1)
      {
        throw new BajaIOException(lex.getText("cannotOpenAdapter") + getAdapterName());
      }

      // Allows close() and stopReception() to act once on the new handle.
      closed = false;
    }
  }

  // a blocking open loop
  protected void startReception()
    throws Exception
  {
    if (deviceHandle == -1)
    {
      throw new IllegalStateException("Cannot start reception on '" + getAdapterName() + "', handle is closed");
    }

    // Reset on every entry, since stopReception() leaves it true after the last stop.
    done = false;
    if (log.isLoggable(Level.FINE))
    {
      log.fine("Ethernet adapter startReception on '" + getAdapterName() + "'");
    }

    byte[] packet = new byte[DEFAULT_RECEIVE_BUFFER_SIZE];
    while (!done)
    {
      int bytesRead = read(packet);

      //if this reception thread isn't current reception thread, ignore its results and stop this thread
      //a quick protection against possible race: commStop()-commStart()-commStop() applied on two different threads
      if (Thread.currentThread().getId() != activeReceptionThreadID)
      {
        if (log.isLoggable(Level.FINE))
        {
          log.fine("Current reception thread '" + Thread.currentThread().getId() + "' is no longer active '" + activeReceptionThreadID + "', ignoring read result and stopping startReception loop on '" + getAdapterName() + "'");
        }
        break;
      }

      if (log.isLoggable(Level.FINEST))
      {
        log.finest("Read returned " + bytesRead + " bytes");
      }

      // The state is checked again after the blocking read, because stop or close may have run
      // while it waited.
      if (!done && (bytesRead != STOP_RECEPTION_LOOP) && (deviceHandle != -1))
      {
        if (bytesRead < 60)
        {
          log.warning("Ethernet adapter '" + getAdapterName() + " read returned irregular sized packet with length = " + bytesRead + ", ignoring");
          // Frames under 60 bytes are thrown as a plain Exception, so run() logs it, pauses 5
          // seconds and restarts reception.
          throw new Exception("Irregular Ethernet packet, size = " + bytesRead);
        }

        // test for frame types and adjust frame size
        int len = (packet[12] & 0x0ff) << 8 | (packet[13] & 0x0ff);
        if (len <= 1500)
        {
          // Assume length, truncate to proper size
          bytesRead = len + 14;
        }
        else
        {
          // Assume EtherType field, use what we have, pad size
          // already done by driver
        }

        byte[] truncatedPacket = new byte[bytesRead];
        System.arraycopy(packet, 0, truncatedPacket, 0, bytesRead);

        receivePacket(truncatedPacket, bytesRead);
      }
      else
      {
        log.fine("Stopping startReception loop on '" + getAdapterName() + "'");
        break;
      }
    }
  }

  protected int read(byte[] packet)
    throws Exception
  {
    if (deviceHandle != -1)
    {
      return bacnetRead0(deviceHandle, packet);
    }
    return -1;
  }

  protected void stopReception()
    throws Exception
  {
    // Runs once per open; closing the handle here is what unblocks the native read.
    if (!done && !closed)
    {
      if (log.isLoggable(Level.FINE))
      {
        log.fine("Ethernet adapter stopReception on '" + getAdapterName() + "'");
      }

      done = true;

      close();
    }
  }

  protected void send(byte[] packet, int packetLen)
    throws Exception
  {
    if ((deviceHandle != -1) && !done)
    {
      // Short frames are padded to 60 bytes and the write length becomes 60; longer frames keep
      // the caller's length.
      if (packet.length < 60)
      {
        packet = pad(packet);
        packetLen = 60;
      }
      final byte[] finalPacket = packet;


      if (log.isLoggable(Level.FINE))
        log.fine("preparing frame as type '" + etherType + "'");

      etherType.prepareFrame(finalPacket);

      if (log.isLoggable(Level.FINE))
      {
        log.fine("sending: " + finalPacket.length + " bytes");
      }
      bacnetWrite0(deviceHandle, finalPacket, packetLen);
    }
  }

  protected void close()
    throws Exception
  {
    if ((deviceHandle != -1) && !closed)
    {
      // Set before the native close so a second call from another thread skips it.
      closed = true;
      bacnetClose0(deviceHandle);
      deviceHandle = -1;
    }
  }

  public void getAddress(byte[] macAddress)
    throws Exception
  {
    if (macAddress == null)
    {
      throw new IllegalArgumentException();
    }

    getAddress0(getAdapterName(), macAddress);

    if (log.isLoggable(Level.FINE))
    {
      log.fine("getAddress('" + getAdapterName() + "') macAddress = " + ByteArrayUtil.toHexString(macAddress));
    }
  }

  /**
   * Get a list of all the available adapter names on this system
   *
   * @param adapterTitles
   * @param adapterDescriptions
   * @param adapterNames Entries contain the adapter names
   * @exception Exception
   */
  public static void queryForAdapters(
    Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames)
    throws Exception
  {
    // The adapter lists are filled by native code.
    queryForAdapters0(adapterTitles, adapterDescriptions, adapterNames);
  }

  private volatile boolean done = false;
  private volatile boolean closed = true; // protection for double-closing of the stream


  // native methods for accessing the packet driver functions

  /**
   * Open the packet driver on this port
   */
  native long bacnetOpen0(String adapterName, int bufferSize,
                               String bpfString)
    throws Exception;

  /**
   * Close the packet driver on this port
   */
  native void bacnetClose0(long deviceHandle)
    throws Exception;

  /**
   * Read a packet into the buffer
   */
  native int bacnetRead0(long deviceHandle, byte[] buffer)
    throws Exception;

  /**
   * Write a packet of a certain length using the open adapter handle
   */
  native void bacnetWrite0(long deviceHandle, byte[] buffer, int nBytesToWrite)
    throws Exception;

  /**
   * Get MAC address from the packet driver on this port
   */
  native void getAddress0(String adapterName, byte[] macAddress)
    throws Exception;

  /**
   * Get a list of all the available adapter names on this system
   */
  static native void queryForAdapters0(
    Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames)
    throws Exception;
}
