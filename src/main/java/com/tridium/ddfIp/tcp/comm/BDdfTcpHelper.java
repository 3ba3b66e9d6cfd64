package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.IDdfFacetConst;
import com.tridium.ddfIp.comm.BDdfIpAdapter;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The helper class holds the IP info for the communicator
 * and creates the outgoing sockets.
 *
 */
@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "destinationAddress",
    type = "BDdfIpAddressPort",
    defaultValue = "new BDdfIpAddressPort()",
    facets = @Facet("MGR_INCLUDE")
  ),
  @NiagaraProperty(
    name = "socketConnectionTimeout",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(30)",
    facets = @Facet("BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.TRUE), \n                                  BFacets.MIN,BRelTime.make(1))")
  )
})
public class BDdfTcpHelper
  extends BStruct
 implements IDdfFacetConst
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "destinationAddress"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code destinationAddress} property.
   * @see #getDestinationAddress
   * @see #setDestinationAddress
   */
  @Generated
  public static final Property destinationAddress = newProperty(0, new BDdfIpAddressPort(), MGR_INCLUDE);
  
  /**
   * Get the {@code destinationAddress} property.
   * @see #destinationAddress
   */
  @Generated
  public BDdfIpAddressPort getDestinationAddress() { return (BDdfIpAddressPort)get(destinationAddress); }
  
  /**
   * Set the {@code destinationAddress} property.
   * @see #destinationAddress
   */
  @Generated
  public void setDestinationAddress(BDdfIpAddressPort v) { set(destinationAddress,v,null); }

////////////////////////////////////////////////////////////////
// Property "socketConnectionTimeout"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code socketConnectionTimeout} property.
   * @see #getSocketConnectionTimeout
   * @see #setSocketConnectionTimeout
   */
  @Generated
  public static final Property socketConnectionTimeout = newProperty(0, BRelTime.makeSeconds(30), BFacets.make(BFacets.make(BFacets.SHOW_MILLISECONDS,BBoolean.TRUE), 
                                  BFacets.MIN,BRelTime.make(1)));
  
  /**
   * Get the {@code socketConnectionTimeout} property.
   * @see #socketConnectionTimeout
   */
  @Generated
  public BRelTime getSocketConnectionTimeout() { return (BRelTime)get(socketConnectionTimeout); }
  
  /**
   * Set the {@code socketConnectionTimeout} property.
   * @see #socketConnectionTimeout
   */
  @Generated
  public void setSocketConnectionTimeout(BRelTime v) { set(socketConnectionTimeout,v,null); }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the {@code TYPE} constant that identifies this BDdfTcpHelper class.
   * @return TYPE
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpHelper.class);


 /**
  * Returns the destination address as "address:port".
  *
  * @param cx  The context.
  * @return The address String for a Socket connection.
  */
 public String toString(Context cx)
 {
  return (this.getDestinationAddress().getIpAddress() + ':' + this.getDestinationAddress().getIpPort());
 }

 /**
  * createSocket will create a new outgoing socket.
  * @return The new socket, and/or null if there was no socket made.
  */
 public Socket createSocket() throws IOException
 {
  return createSocket(this.getTcpCommunicator().getNetworkInterface(),this.getLocalPort());
 }

/**
 * Returns the local port to bind to. A negative value means no specific
 * local port is requested.
 * @return int The port to use to bind, or -1.
 */
 public int getLocalPort()
 {
  return (-1);
 }

 /**
  * getTcpCommunicator returns the owner communicator.
  *
  * @return BDdfTcpCommunicator    The parent communicator for this helper.
  */
 public BDdfTcpCommunicator getTcpCommunicator()
 {
  if (tcpCommunicator == null)
  {
   tcpCommunicator = (BDdfTcpCommunicator)this.getParent();
  }
  return (tcpCommunicator);
 }

 /**
  * This method will handle the socket creation for those that don't override above.
  * @param   ddfIpAdapter  The local network interface to use.
  * @param   localPort Port to use for the local socket binding.
  * @return The new socket.
  */
 protected Socket createSocket(BDdfIpAdapter ddfIpAdapter, int localPort) throws IOException
 {
  if (ddfIpAdapter.isDefaultLocalHost())
  {
   return (makeLocalHostSocket(localPort));
  } else 
  {
   return (makeFullySpecifiedSocket(ddfIpAdapter, localPort));
  }
 }

 /**
  * Makes a new Socket instance without binding a specific local address.
  * @param localPort The local port to bind to.
  * @return A new Socket instance, or null if a local port was given.
  */
 protected Socket makeLocalHostSocket(int localPort) throws IOException
 {
  if (localPort < 0)
  {
   return new Socket(this.getDestinationAddress().getIpAddress(),this.getDestinationAddress().getIpPort());
  } else 
  {
   return null;
  }
 }

 /**
  * Makes a new Socket instance bound to the adapter's local address.
  * Without a local port, the dynamic port range is tried in order.
  * @param ddfIpAdapter The local network interface to bind to.
  * @param localPort The local port to bind to.
  * @return A new Socket instance.
  */
 protected Socket makeFullySpecifiedSocket(BDdfIpAdapter ddfIpAdapter, int localPort) throws IOException
 {
  if (localPort < 0)
  {
   Socket tempSocket = null;
   for(int i = 49152; i <= 65535 && tempSocket == null; i++)
   {
    try
    {
     tempSocket = new Socket(this.getDestinationAddress().getIpAddress(),this.getDestinationAddress().getIpPort(), 
                             InetAddress.getByName(ddfIpAdapter.getIpAddress()), i);
    } catch (BindException se)
     { // keep trying the next port.
     } catch (SecurityException e)
    {
    }
   }
   if (tempSocket == null)
   {
    throw new SocketException("No Available Dynamic Port in Range [49152-65535]");
   }
   return tempSocket;
  } else
  {
   return new Socket(this.getDestinationAddress().getIpAddress(),this.getDestinationAddress().getIpPort(), 
                     InetAddress.getByName(ddfIpAdapter.getIpAddress()), localPort);
  }
 }


///////////////////////////////////////////////////////////////
// BIcon
///////////////////////////////////////////////////////////////

 public BIcon getIcon() {  return icon; }
 private static final BIcon icon = BIcon.std("connection.png");

////////////////////////////////////////////////////////////////
// Object State
////////////////////////////////////////////////////////////////

 BDdfTcpCommunicator tcpCommunicator;

}
