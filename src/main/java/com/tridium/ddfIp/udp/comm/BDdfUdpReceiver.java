package com.tridium.ddfIp.udp.comm;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.defaultComm.BDdfNullReceiver;

import java.net.DatagramPacket;
import java.net.InetAddress;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

public class BDdfUdpReceiver extends BDdfNullReceiver
{
  public BDdfUdpReceiver()
  {
    // the buffer size comes from getUdpReceiveBufferSize, which
    // subclasses can override
    udpReceiveBuffer = new byte[getUdpReceiveBufferSize()];
    udpReceivePacket = new DatagramPacket(udpReceiveBuffer, udpReceiveBuffer.length);
    
    internalReceiveFrame = new UdpReceiveFrame();
  }
  
  public int getReceivePort()
  {
    return -1;
  }
  
  public BDdfUdpCommunicator getUdpCommunicator()
  {
    return (BDdfUdpCommunicator) getDdfCommunicator();
  }
  
  protected boolean checkFrame(IDdfDataFrame completeFrame)
  {
    // override default checkFrame to always return true so that we can
    // effectively disable frame checking
    return true;
  }

  protected int getUdpReceiveBufferSize()
  {
    return 1024;
  }
  
  protected IDdfDataFrame doReceiveFrame() throws Exception
  {
    getUdpCommunicator().getUdpReceiveSocket().receive(udpReceivePacket);
    internalReceiveFrame.takeSnapshot();
    return internalReceiveFrame;
  }
  
  public class UdpReceiveFrame implements IDdfDataFrame
  {
    // take a snapshot of the current data for parsing
    // the snapshot is used by the caller until the next call
    // is made to receiveFrame which is safe if the caller copies
    // the frame data or fully parses the data before calling
    // receiveFrame again
    synchronized void takeSnapshot()
    {
      frameBytes = udpReceiveBuffer;
      frameSize = udpReceivePacket.getLength();
      udpOriginationAddress = udpReceivePacket.getAddress();
      udpOriginationPort = udpReceivePacket.getPort();
    }

    public InetAddress getUdpOriginationAddress()
    {
      return udpOriginationAddress;
    }

    public int getUdpOriginationPort()
    {
      return udpOriginationPort;
    }

    public byte[] getFrameBytes()
    {
      return frameBytes;
    }
    
    public synchronized IDdfDataFrame getFrameCopy()
    {
      UdpReceiveFrame frameCopy = new UdpReceiveFrame();
      frameCopy.frameSize = frameSize;
      frameCopy.frameBytes = new byte[frameSize];
      System.arraycopy(frameBytes, 0, frameCopy.frameBytes, 0, frameSize);
      frameCopy.udpOriginationAddress = udpOriginationAddress;
      frameCopy.udpOriginationPort = udpOriginationPort;
      return frameCopy;
    }
    
    public int getFrameSize()
    {
      return frameSize;
    }    
    
    public BSimple getFrameTag()
    {
      return computeTag(this);
    }

    byte[] frameBytes;
    int frameSize;
    InetAddress udpOriginationAddress;
    int udpOriginationPort;
    
  }
  
  /*-----------------------------------------------------------------------
   ** Attributes
   **-----------------------------------------------------------------------*/
  
  protected UdpReceiveFrame internalReceiveFrame = null;
  protected DatagramPacket udpReceivePacket = null;
  protected byte[] udpReceiveBuffer = null;
  protected int availableUdpBytes = 0;
  protected int udpReceiveBufferOffset = 0;

/*-----------------------------------------------------------------------------
 ** Generated code, do not modify outside of define regions
 **-----------------------------------------------------------------------------*/

//region /*+------------ BEGIN BAJA AUTO GENERATED CODE -------------+*/
//@formatter:off

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfUdpReceiver.class);

//@formatter:on
//endregion /*+------------ END BAJA AUTO GENERATED CODE -------------+*/

}
