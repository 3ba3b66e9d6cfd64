package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddfIp.comm.BDdfIpCommunicator;

import javax.baja.log.Log;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This is the implementation of the TCP Communicator.
 *
 */
@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "tcpIpComm",
    type = "BDdfTcpHelper",
    defaultValue = "new BDdfTcpHelper()",
    facets = @Facet("MGR_INCLUDE")
  ),
  @NiagaraProperty(
    name = "transmitter",
    type = "BDdfTransmitter",
    defaultValue = "new BDdfTcpTransmitter()",
    override = true
  ),
  @NiagaraProperty(
    name = "receiver",
    type = "BDdfReceiver",
    defaultValue = "new BDdfTcpNullReceiver()",
    override = true
  )
})
public class BDdfTcpCommunicator
  extends BDdfIpCommunicator
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "tcpIpComm"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code tcpIpComm} property.
   * This slot holds the useful IP information for quick access.
   * @see #getTcpIpComm
   * @see #setTcpIpComm
   */
  @Generated
  public static final Property tcpIpComm = newProperty(0, new BDdfTcpHelper(), MGR_INCLUDE);
  
  /**
   * Get the {@code tcpIpComm} property.
   * This slot holds the useful IP information for quick access.
   * @see #tcpIpComm
   */
  @Generated
  public BDdfTcpHelper getTcpIpComm() { return (BDdfTcpHelper)get(tcpIpComm); }
  
  /**
   * Set the {@code tcpIpComm} property.
   * This slot holds the useful IP information for quick access.
   * @see #tcpIpComm
   */
  @Generated
  public void setTcpIpComm(BDdfTcpHelper v) { set(tcpIpComm,v,null); }

////////////////////////////////////////////////////////////////
// Property "transmitter"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code transmitter} property.
   * The transmitter is the object responsible for sending messages;
   * here it defaults to a TCP transmitter.
   */
  @Generated
  public static final Property transmitter = newProperty(0, new BDdfTcpTransmitter(), null);

////////////////////////////////////////////////////////////////
// Property "receiver"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code receiver} property.
   * The receiver is the object responsible for reading messages;
   * here it defaults to a TCP null receiver.
   */
  @Generated
  public static final Property receiver = newProperty(0, new BDdfTcpNullReceiver(), null);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  /**
   * Get the {@code TYPE} constant that identifies this BDdfTcpCommunicator class.
   * @return TYPE
   */
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfTcpCommunicator.class);


 public Log getLog()
 {
  String n = getType().getTypeSpec().getTypeName();
  if (n != null)
  {
   Object h = this.getHandle();
   if (h != null) { n += ".h" + h; }
   return Log.getLog(n);
  }
  return (Log.getLog(getName() + '_' + getTcpIpComm().getDestinationAddress().getIpPort()));
 }

 protected void startTcpCommunicating()
 {
  initSocketManager();
  if (getLog().isTraceOn())
  {
   getLog().trace("Starting communications.");
  }
  socketManager.startSocketManager();
  if (getLog().isTraceOn())
  {
   getLog().trace("BDdfTcpCommunicator [" + this + "] started!");
  }
 }

 @Override
 public void startCommunicating()
 {
  startTcpCommunicating();
  super.startCommunicating();
 }

 /**
  * The TCP/IP communicator has started.
  */
 @Override
 public final void ipCommunicatorStarted() throws Exception
 {
  tcpCommunicatorStarted();
 }

 /**
  * The TCP/IP communicator has stopped.
  */
 @Override
 public final void ipCommunicatorStopped() throws Exception
 {
  socketManager.stopSocketManager();
  if (getLog().isTraceOn())
  {
   getLog().trace("BDdfTcpCommunicator [" + this + "] stopped!");
  }
  tcpCommunicatorStopped();
 }

 protected TcpSocketManager makeSocketManager()
 {
  return new TcpSocketManager(this);
 }

 protected Thread makeSocketManagerThread(TcpSocketManager socketManager)
 {
  return new Thread(socketManager, getLog().getLogName() + ":TcpSoMan");
 }

 protected void initSocketManager()
 {
  this.socketManager = makeSocketManager(); /* Connection to Equipment */
  this.socketManagerThread = makeSocketManagerThread(this.socketManager);
  if (getLog().isTraceOn())
  {
   getLog().trace("starting new socket manager thread");
  }
  this.socketManagerThread.start();
 }

/**
 * Overridable methods
 */
 protected void tcpCommunicatorStarted() throws Exception {} ;
 protected void tcpCommunicatorStopped() throws Exception {} ;

////////////////////////////////////////////////////////////////
// Object State
////////////////////////////////////////////////////////////////

 protected TcpSocketManager socketManager;
 protected Thread socketManagerThread;

// --------------------------------------------------------------
// Accessor Helper Methods
// --------------------------------------------------------------

 public TcpSocketManager getTcpSocketManager()
 {
  return socketManager;
 }

}
