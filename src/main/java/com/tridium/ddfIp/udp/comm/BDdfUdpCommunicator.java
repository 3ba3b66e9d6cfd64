package com.tridium.ddfIp.udp.comm;

import com.tridium.ddfIp.comm.BDdfIpAdapter;
import com.tridium.ddfIp.comm.BDdfIpCommunicator;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty
  (
    name = "transmitter",
    type = "BDdfTransmitter",
    defaultValue = "new BDdfUdpTransmitter()",
    facets = @Facet("MGR_INCLUDE"),
    override = true
  ),
  @NiagaraProperty(
    name = "receiver",
    type = "BDdfReceiver",
    defaultValue = "new BDdfUdpReceiver()",
    facets = @Facet("MGR_INCLUDE"),
    override = true
  )
})
public class BDdfUdpCommunicator
  extends BDdfIpCommunicator
{

  @Generated
  public static final Property transmitter = newProperty(0, new BDdfUdpTransmitter(), MGR_INCLUDE);
  @Generated
  public static final Property receiver = newProperty(0, new BDdfUdpReceiver(), MGR_INCLUDE);

////////////////////////////////////////////////////////////////
// BlackBox Interface
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpCommunicator.class);

  /**
   * Determines whether or not a passed UDP socket
   * needs reinitialization based on the passed networkAdapter.
   */
  protected boolean doesSocketNeedReInitialized(BDdfIpAdapter socketAdapter,
    DatagramSocket socket, int socketPort,
    BDdfIpAdapter currentAdapter, int currentPort)
  {
    if (socketAdapter == null) {
      return true;
    }

    if (socketAdapter.equivalent(currentAdapter)) {
      if (socket == null) {
        return true;
      }
      else if (socketPort == currentPort) {
        return false;
      }
    }

    return true;
  }

  /**
   * Accessor method for the DatagramSocket used for transmitting info to the UDP NetWork
   * @return The DatagramSocket
   * @throws Exception If the socket cannot be created
   */
  public DatagramSocket getUdpTransmitSocket()
    throws Exception
  {
    // Synchronization cannot be on the socket variable, or else the "this" of
    // the block will change since socket is non-final.
    synchronized (udpTransmitSocketLock) {
      if (doesSocketNeedReInitialized(udpNetworkAdapter, udpTransmitSocket,
        udpTransmitPort, getNetworkAdapter(), getUdpTransmitPort())) {
        cleanupUdpTransmitSocket();
      }
      if (udpTransmitSocket == null) {
        makeUdpTransmitSocket();
      }
      return udpTransmitSocket;
    }
  }

  /**
   * Accessor method for the DatagramSocket used for receiving info from the UDP NetWork
   * @return The DatagramSocket
   * @throws Exception If the socket cannot be created
   */
  public DatagramSocket getUdpReceiveSocket()
    throws Exception
  {
    // Synchronization cannot be on the socket variable, or else the "this" of
    // the block will change since socket is non-final.
    synchronized (udpReceiveSocketLock) {
      if (doesSocketNeedReInitialized(udpReceiveNetworkAdapter, udpReceiveSocket,
        udpReceivePort, getNetworkAdapter(), getUdpReceivePort())
        || (udpReceiveSocket != null && udpReceiveSocket.isClosed())) {
        cleanupUdpReceiveSocket();
      }
      if (udpReceiveSocket == null) {
        makeUdpReceiveSocket();
      }
      return udpReceiveSocket;
    }
  }

  /**
   * Accessor method for the configured transmit port.
   * @return The configured transmit port.
   */
  public int getUdpTransmitPort()
  {
    return getUdpTransmitter().getTransmitFromPort();
  }

  /**
   * Accessor method for the configured receive port.
   * @return The configured receive port.
   */
  public int getUdpReceivePort()
  {
    return getUdpReceiver().getReceivePort();
  }

  /**
   * Helper method that returns a typecast BDdfUdpTransmitter that is
   * assigned to @ ddfTransmitter property.
   * @return The <code>BDdfUdpTransmitter</code>
   */
  public BDdfUdpTransmitter getUdpTransmitter()
  {
    return (BDdfUdpTransmitter) getDdfTransmitter();
  }

  /**
   * Helper method that returns a typecast BDdfUdpReceiver that is assigned to @
   * ddfReceiver property.
   * @return The <code>BDdfUdpReceiver</code>
   */
  public BDdfUdpReceiver getUdpReceiver()
  {
    return (BDdfUdpReceiver) getDdfReceiver();
  }

  /**
   * Method called by ipCommunicatorStarted() that actually does the work.
   * @throws Exception If the start fails
   */
  public void udpCommunicatorStarted()
    throws Exception
  {}

  /**
   * Method called by ipCommunicatorStopped() that actually does the work.
   * @throws Exception If the stop fails
   */
  public void udpCommunicatorStopped()
    throws Exception
  {}

  /**  {@inheritDoc} */
  @Override
  final public void ipCommunicatorStarted()
    throws Exception
  {
    udpCommunicatorStarted();
  }

  /**  {@inheritDoc} */
  @Override
  final public void ipCommunicatorStopped()
    throws Exception
  {
    udpCommunicatorStopped();

    cleanupUdpTransmitSocket();
    cleanupUdpReceiveSocket();
  }

  /**
   * Makes a socket that in the case of localHost does not
   * need a fully specified socket due to implementation differences
   * between localHost and other adapters.
   * @param bindPort  The port to bind to, if negative any free port is used.
   * @return the socket.
   * @throws SocketException That should not be handled here.
   */
  protected DatagramSocket makeLocalHostSocket(int bindPort)
    throws SocketException
  {
    if (bindPort < 0) {
      return new DatagramSocket();
    }
    else {
      return new DatagramSocket(bindPort);
    }
  }

  /**
   * Make a definite socket.
   * @param networkInterface The interface that we should use, not using
   * localHost.
   * @param bindPort The port of which to bind to, if negative it will look for
   * the first available port in the dynamic port range.
   * @return the socket bound to the interface's address.
   * @throws UnknownHostException If the interface address cannot be resolved
   * @throws SocketException If the socket cannot be bound
   */
  protected DatagramSocket makeFullySpecifiedSocket(
    BDdfIpAdapter networkInterface, int bindPort)
    throws UnknownHostException, SocketException
  {
    if (bindPort < 0) {
      DatagramSocket tempSocket = null;
      for (int port = 49152; port <= 65535; port++) {
        if (tempSocket != null) {
          break;
        }
        try {
          tempSocket = new DatagramSocket(port,
            InetAddress.getByName(networkInterface.getIpAddress()));
        }
        catch (SocketException | SecurityException e) {
        }
      }
      // If we fail throw a socket exception.
      if (tempSocket == null) {
        throw new SocketException(
          "No Available Dynamic Port in Range [49152-65535]");
      }
      else {
        return tempSocket;
      }
    }
    else {
      return new DatagramSocket(bindPort,
        InetAddress.getByName(networkInterface.getIpAddress()));
    }
  }

  /**
   * This method checks if the interface is localhost or not, then based on
   * that makes the correct socket.
   * @param networkInterface The interface to bind to
   * @param bindPort The port to bind to
   * @throws SocketException If the socket cannot be bound
   * @throws UnknownHostException If the interface address cannot be resolved
   */
  protected DatagramSocket makeSocket(BDdfIpAdapter networkInterface,
    int bindPort) throws SocketException, UnknownHostException
  {
    if (networkInterface.isDefaultLocalHost()) {
      return makeLocalHostSocket(bindPort);
    }
    else {
      return makeFullySpecifiedSocket(networkInterface, bindPort);
    }
  }

  /**
   * Helper method implementing actual work of creating UDP transmit socket.
   * @throws Exception If the socket cannot be created
   */
  protected void makeUdpTransmitSocket()
    throws Exception
  {
    synchronized (udpTransmitSocketLock) {
      // Update the cache of the network interface that we are using.
      udpNetworkAdapter = (BDdfIpAdapter) getNetworkAdapter().newCopy();
      // Find out what port is configured.
      udpTransmitPort = getUdpTransmitPort();
      // New up the socket.
      udpTransmitSocket = makeSocket(udpNetworkAdapter, udpTransmitPort);
    }
    initUdpTransmitSocket();
  }

  /**
   * Called from made UDP transmit socket so that the driver can do more
   * initialization.
   * @throws Exception If the initialization fails
   */
  protected void initUdpTransmitSocket()
    throws Exception
  {}

  /**
   * Callback so that more initialization can be done if needed.
   * @throws Exception If the initialization fails
   */
  protected void initUdpReceiveSocket()
    throws Exception
  {}

  /**
   * Helper method implementing actual work of creating UDP receive socket.
   * @throws Exception If the socket cannot be created
   */
  protected void makeUdpReceiveSocket()
    throws Exception
  {
    synchronized (udpReceiveSocketLock) {
      // Update the cache of the interface that we are using to connect.
      udpReceiveNetworkAdapter = (BDdfIpAdapter) getNetworkAdapter().newCopy();
      udpReceivePort = getUdpReceivePort();
      // Hold the transmit lock while comparing against the transmit port.
      synchronized (udpTransmitSocketLock) {
        // Make sure the transmit socket is up to date.
        DatagramSocket transmitSocket = getUdpTransmitSocket();
        // Are we talking on the same port.
        if (udpReceivePort == udpTransmitPort) {
          udpReceiveSocket = transmitSocket;
          return;
        }
      }
      udpReceiveSocket = makeSocket(udpReceiveNetworkAdapter, udpReceivePort);
    }
    initUdpReceiveSocket();
  }

  /**
   * Close socket if it's opened
   */
  protected void cleanupUdpTransmitSocket()
  {
    udpTransmitSocket = cleanupSocket(udpTransmitSocket,
      udpTransmitSocketLock);
  }

  /**
   * Close socket if it's opened
   */
  protected void cleanupUdpReceiveSocket()
  {
    udpReceiveSocket = cleanupSocket(udpReceiveSocket, udpReceiveSocketLock);
  }

  /**
   * Shared socket cleanup.
   * @param cleanupSocket The socket to cleanup and make null.
   * @param socketLock The lock guarding the socket
   * @return null
   */
  protected static DatagramSocket cleanupSocket(
    DatagramSocket cleanupSocket, Object socketLock)
  {
    synchronized (socketLock) {
      if (cleanupSocket != null) {
        cleanupSocket.close();
      }
      return null;
    }
  }

  //<editor-fold desc="Transient protected data">
  /**
   * <code>DatagramSocket</code> that has been created and that this object is
   * using to <B>transmit</B> UDP messages.
   * @see #udpTransmitSocketLock
   * @see #getUdpTransmitSocket()
   * @see #cleanupUdpTransmitSocket()
   * @see #udpReceiveSocket
   */
  protected DatagramSocket udpTransmitSocket = null;
  /**
   * <code>DatagramSocket</code> that has been created and that this object is
   * using to <B>receive</B> UDP messages.
   * @see #udpReceiveSocketLock
   * @see #getUdpReceiveSocket()
   * @see #cleanupUdpReceiveSocket()
   * @see #udpTransmitSocket
   */
  protected DatagramSocket udpReceiveSocket = null;
  /**
   * A cache of the network interface that this object is using so that we can
   * tell when the configured network interface has changed.
   * @see #udpTransmitPort
   * @see #udpReceivePort
   */
  protected BDdfIpAdapter udpNetworkAdapter = null;
  /**
   * A cache of the port that this object is transmitting from so that we can
   * tell when the configured port has changed.
   * @see #udpNetworkAdapter
   * @see #udpReceivePort
   */
  protected int udpTransmitPort = Integer.MIN_VALUE;
  /**
   * A cache of the port that this object is listening to.
   * @see #udpTransmitPort
   * @see #udpNetworkAdapter
   */
  protected int udpReceivePort = Integer.MIN_VALUE;
  /**
   * A cache of the network interface that the receive socket was made with.
   */
  private BDdfIpAdapter udpReceiveNetworkAdapter = null;
  /**
   * Lock to make sure that we do not create a fraction of another transmit
   * socket. 
   */
  protected final Object udpTransmitSocketLock = new Object();
  /**
   * Lock to make sure that we do not create a fraction of another receive
   * socket. 
   */
  protected final Object udpReceiveSocketLock = new Object();
//</editor-fold>
//<editor-fold desc="Lexicon Related">

  public static final String lexkeyJaceSocketConnectionError
    = "JaceSocketConnectionError";
  public static final String lexkeyJaceUnknownHostException
    = "JaceUnknownHostException";
  /**
   * Lexicon used by UDP mechanism to load Strings from.
   */
  public static final Lexicon LEX = Lexicon.make(BDdfUdpCommunicator.class);
//</editor-fold>

}
