package com.tridium.ddfIp.tcp.comm;

import com.tridium.ddf.comm.singleTransaction.BIDdfSingleTransactionMgr;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;
import com.tridium.platform.tcpip.BTcpIpPlatformService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.net.SocketException;

import javax.baja.log.Log;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.Clock;
import javax.baja.sys.Sys;

/**
 * Handle the messaging with the receive thread.
 */

public class TcpSocketManager
   implements Runnable
{
///////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////
   
   public TcpSocketManager(BDdfTcpCommunicator tcpComm)
   {
      ddfTcpCommunicator  = tcpComm;
      if (isTraceOn()) trace("entered constructor TcpSocketManager");
      switchState(STATE_IDLE);
      // The pipe links the receive thread, which writes, to readByte callers, who read. If
      // connecting bin fails, bin stays null and readByte will throw.
      bos = new PipedOutputStream();
      try
      {
         bin = new PipedInputStream(bos);
      }
      catch(Exception e)
      {
         ddfTcpCommunicator.getLog().error(e.toString(), e);
      }

   }

   /**
    * Returns true if trace is on.
    */
   
   protected boolean isTraceOn()
   {
      return getLog().isTraceOn();
   }

   public void startSocketManager()
   {
      running = true;

      if (isTraceOn()) trace("entered method startSocketManager");
      switchState(STATE_NO_SOCKET);
   }
   
   protected boolean isConnected()
   {
      return (state==STATE_GOT_SOCKET);
   }

   /**
    * Used by protected methods to indicate present connection state.
    */
   protected void switchState(int newState)
   {
      if (isTraceOn())
      {
         trace("entered method switchState");
         trace("old state = "+ state);
         trace("new state = "+ newState);
      }
      // Re-entering the current state is a no-op. The failure counter is left alone and no waiter
      // is woken.
      if (state==newState)
      {
         return;
      }

      state = newState;

      // numConnectionFailures is cleared on every entry to STATE_NO_SOCKET. This is what lets
      // isConnectingFirstTime give the first attempt the longer wait.
      if (newState==STATE_NO_SOCKET)
      {
         numConnectionFailures = 0;
      }

      // wake the idle wait so the new state is handled right away
      synchronized(idleMonitor)
      {
         idleMonitor.notifyAll();
      }
   }

   public void stopSocketManager()
   {
     if (isTraceOn()) trace("entered method stopSocketManager");
     switchState(STATE_IDLE);
   }

   protected void doIdle()
   {
      // Entering idle tears down the connection. The 5-second wait is cut short by switchState, so
      // start and stop take effect at once.
      closeSocket();
      nullStreams();

      synchronized(idleMonitor)
      {
         try
         {
            // Time-boxed so the idle loop re-checks state even if a notify is missed.
            idleMonitor.wait(5000L);
      }
         catch(InterruptedException e)
         {
         }
      }
   }
   

   /**
    * Run one step of the connection state machine.
    */
   
   protected void finiteStateMachine()
   {
      if (isTraceOn()) trace("entered method finiteStateMachine()");
      switch (state)
      {
         case TcpSocketManager.STATE_IDLE:
         {
            doIdle();
            break;
         }
         case TcpSocketManager.STATE_NO_SOCKET:
         {
            // With a single-transaction manager, no connection is attempted until a send wakes
            // readMonitor. Other managers reconnect in a loop, pausing one second after each
            // failure.
            if (ddfTcpCommunicator.getDdfTransactionMgr() instanceof BIDdfSingleTransactionMgr)
            {
               waitForeverForSend();
            }
            initSocketConnection();
            break;
         }
         case TcpSocketManager.STATE_GOT_SOCKET:
         {
            // With a single-transaction manager, the receive thread pauses up to one second before
            // each read so a send can go out first. The notify after the write ends this pause
            // early.
            if (ddfTcpCommunicator.getDdfTransactionMgr() instanceof BIDdfSingleTransactionMgr)
            {
               waitLittleWhileForSend();
            }
            readMessage();
            break;
         }
      }
   }

   /**
    * Get prefix to include with log messages.
    */
   
   protected String getPrefix()
   {
      return "";
   }

   /**
    * Trace the string.
    * String is prefixed by the prefix, and
    * suffixed with the current system ticks.
    *
    * @param details string to trace.
    */
   
   protected void trace(String details)
   {
      getLog().trace(""+getPrefix()+details+
                     "[timestamp="+Clock.ticks()+"]");
   }

   /**
    * Get the log for this object.
    */
   
   protected Log getLog()
   {
      // The log name is derived from the communicator's log, e.g. "xyz" becomes
      // "xyz_TcpSocketManager", so tracing is toggled separately.
      return Log.getLog(ddfTcpCommunicator.getLog().getLogName() + "_TcpSocketManager");
   }

   /**
    * Read the message from the input stream.
    */
   
   protected void readMessageFromStream()
   {
      synchronized (ioMonitor)
      {
         if (isTraceOn()) trace("entered method readMessageFromStream");
         // Each read takes at most 261 bytes. Larger replies arrive over several reads, each
         // appended to the pipe in order.
         byte [] ibuf = new byte[261];
         try
         {
            if (isTraceOn()) trace("Reading from input stream, inStream=" + inStream);
            int rxSize = inStream.read(ibuf, 0, 261);
            if (isTraceOn()) trace("finished read from instream, rxSize=" + rxSize);

            // End of stream means the peer closed the connection, so the socket is rebuilt.
            if (rxSize == -1)
            {
               if (isTraceOn()) trace("bad read! switching state to force reinitialize socket");
               switchState(STATE_NO_SOCKET);
            }
            else
            {
               timeRxEnd = System.currentTimeMillis();
               if (isTraceOn())
               {
                  StringWriter   s = new StringWriter();
                  PrintWriter    p = new PrintWriter(s);

                  ByteArrayUtil.hexDump(p, ibuf, 0, rxSize);
                  p.flush();
                  p.close();

                  String traceByteArrayPrintOut = s.toString();

                  trace(":"+ddfTcpCommunicator.getSlotPath()+":"+getDebugCurTimeSecAndMs()+
                        ":RX:\n"+traceByteArrayPrintOut + "\nTcp/Ip response time(milliSec) = " + (timeRxEnd - timeTxEnd));
               }

               // A reply has arrived, so the request counter starts again from zero. Only two or
               // more sends without a reply in between will trip considerReinitialize.
               numOutstandingRequests = 0;
               // received bytes are handed over through the pipe, read via readByte()
               bos.write(ibuf, 0, rxSize);
            }
         }
         catch(Exception e)
         {
            processReadStreamException(e);
         }
         considerReinitialize();
      }
   }

   /**
    * Blocks until the receive thread has piped in a byte; returns -1 only once bos is closed.
    */
   public int readByte() throws Exception
   {
      return bin.read();
   }

   /**
    * The read stream has thrown an exception, process it appropriately by
    * a) attempting reconnect
    * b) logging the exception
    */

   protected void processReadStreamException(Exception e)
   {
      if (isTraceOn()) trace("entered method processReadStreamException");
      if (e instanceof SocketException)
      {
         //socket is closed so go back to reconnect state
         trace("Tcp/Ip SOCKET connection lost to "+ getPrefix()+"!!!");

         switchState(STATE_NO_SOCKET);
      }
      else
      if ((e instanceof NullPointerException)||(e instanceof InterruptedIOException))
      {
         //this is okay since the socket was closed or the read timed out while the
         //receive thread was attempting to read the stream, just ignore the exception.
      }
      else
      {
         //log the exception.
         ddfTcpCommunicator.getLog().error(e.toString(), e);
      }
   }

   /**
    * After each read, force reinitialization if more than one request
    * is still outstanding.
    */

   protected void considerReinitialize()
   {
      if (isTraceOn()) trace("entered method considerReinitialize");
      // A count of 1 is the normal case of one request awaiting its reply. Two or more unanswered
      // writes drop the socket and force a reconnect.
      if (numOutstandingRequests > 1)
      {
         switchState(STATE_NO_SOCKET);
      }
   }

   /**
    * The response timeout is really just the timeout on the read from the network.
    */

   protected void setNextReadTimeout()
   {
      if (isTraceOn()) trace("entered method setNextReadTimeout()");
      try
      {
         // Each read waits at most the response timeout. A timeout raises InterruptedIOException,
         // which processReadStreamException ignores, so the state machine loops and reads again.
         commSocket.setSoTimeout((int)getResponseTimeout());
      }
      catch(Exception e)
      {
         if (isTraceOn()) trace("exception caught setting so timeout, e="+e);
      }
   }

   /**
    * Read the message from the network.
    */

   protected void readMessage()
   {
      setNextReadTimeout();
      readMessageFromStream();
   }

//////////////////////////////////////////////////////////////////////////
//  Runnable implementation
//////////////////////////////////////////////////////////////////////////
    
   public void run()
   {
      if (isTraceOn()) trace("entered method run");
      // running is never cleared here; stopSocketManager only parks the loop in STATE_IDLE.
      while(running)
      {
         finiteStateMachine();
      }
   }

   /**
    * Close the socket.
    */
   
   protected void closeSocket()
   {
      if (isTraceOn()) trace("entered method closeSocket");
      if(commSocket!=null)
      {
         try
         { commSocket.close();               }
         catch (Exception e)
         {
            if (isTraceOn()) trace("exception caught from closeSocket() while closing commSocket"+e);
         }
      }
   }

   /**
    * Process failure for the status to self.
    */
   
   protected void failureSocketConnectionInit(Exception e)
   {
      if (isTraceOn())
      {
         trace("entered method failureSocketConnectionInit");
         trace(""+ getDebugCurTimeSecAndMs()+
                     " Tcp/Ip - Cannot open socket connection to "+getPrefix()+".");
      }

      numConnectionFailures++;

      nullStreams();
      closeSocket();
   }

    /**
    * Notify the connect monitor that a connection has succeeded.
    */
   
   protected void notifyConnectMonitor()
   {
      synchronized(connectMonitor)
      {
         connectMonitor.notifyAll();
      }
   }

   /**
    * Process success for the status to self.
    */
   
   protected void successSocketConnectionInit()
   {
      if (isTraceOn())
       {
         trace("entered method successSocketConnectionInit");
         trace("" + getDebugCurTimeSecAndMs()+
                            " Tcp/Ip - socket connection established to "+getPrefix()+".");
       }

      // The state must switch before connectMonitor is notified. Waiters in writeOutputStream test
      // isConnected right after they wake.
      switchState(STATE_GOT_SOCKET);
      numOutstandingRequests = 0;
      notifyConnectMonitor();
    }

   /**
    * Return the user's destination address.
    */
    
   protected String getDestAddress()
   {
      return ddfTcpCommunicator.getTcpIpComm().getDestinationAddress().getIpAddress();
   }

   /**
    * Return the user's connection timeout.
    */
    
   protected int getConnectionTimeout()
   {
      return (int)ddfTcpCommunicator.getTcpIpComm().getSocketConnectionTimeout().getMillis();
   }

   /**
    * Return the user's response timeout.
    */
    
   protected long getResponseTimeout()
   {
      long respTimeout = ddfTcpCommunicator.getReceiver().getResponseTimeout().getMillis();
      // Responses are clamped to at least 100 ms. This value is also the socket read timeout, and
      // a 0 would make the read block with no limit.
      if (respTimeout < 100)
      {
          respTimeout = 100;
      }

      return respTimeout;
   }

    /**
     * Ping the device; always reports success.
     */
    protected boolean icmpPing(String userIpText)
    {
       return true;
    }

   /**
    * Connect the socket. If it succeeds, set the socket option.
    */
   
   protected void connectSocket() throws Exception
   {
      if (isTraceOn()) trace("entered method connectSocket");

      String userIpText = getDestAddress();
      if (isTraceOn()) trace("userIpText="+userIpText);

      // Empty, null, the "[***DEFAULT***]" marker or the slot's default address are all treated as
      // unset. The connect then fails through failureSocketConnectionInit with no network traffic.
      if ( userIpText != null && userIpText.length() > 0 && !userIpText.equals("[***DEFAULT***]")&&
           !userIpText.equals(BDdfIpAddressPort.ipAddress.getDefaultValue().toString()) )
      {
         // address looks usable, go on with the ping
      }
      else
      {
           if (isTraceOn()) trace("Could not conclude that the IP address ["+userIpText+"] is valid.");
           throw new SocketException("Could not conclude that the IP address ["+userIpText+"] is valid.");
      }

      if (isTraceOn()) trace("Pinging  device (same ping as DOS cmd prompt would use) using 500 ms. ping timeout...");

      BTcpIpPlatformService platTcpIp = (BTcpIpPlatformService)Sys.getService(BTcpIpPlatformService.TYPE);
      // The platform TCP/IP service is leased before the ping. If it is not registered,
      // Sys.getService throws, and this counts as a connect failure.
      platTcpIp.lease();
      
      // icmpPing always returns true here, so subclasses overriding it decide whether an
      // unreachable device blocks the connect.
      if (icmpPing(userIpText))
      {
         if (isTraceOn()) trace("Device responded to ping (same ping as DOS cmd prompt would use)!");
      }
      else
      {
         if (isTraceOn())
         {
            trace("--- NO RESPONSE to ping (same procedure as DOS cmd prompt would use)!!! ---");
         }
         throw new IOException("Device did not respond to ping (same ping as DOS cmd prompt would use)!");
      }

       if (isTraceOn()) trace("getting new socket");

       commSocket = ddfTcpCommunicator.getTcpIpComm().createSocket();
   }

   /**
    * Close the streams.
    */
   
   protected void nullStreams()
   {
      if (isTraceOn()) trace("entered method nullStreams");
      inStream   = null;
      outStream  = null;
   }
   /**
    * Create the streams from the socket.
    */
   
   protected void createStreams() throws IOException
   {
      if (isTraceOn()) trace("entered method createStreams");

      if (isTraceOn()) trace("getting new input stream");
      inStream      = commSocket.getInputStream();

      if (isTraceOn()) trace("getting new output stream");
      outStream     = commSocket.getOutputStream();
   }

   /**
    * Initialize the socket connection.
    */
   
   protected synchronized void initSocketConnection()
   {
      if (isTraceOn()) trace("entered method initSocketConnection");

      try
      {
         // Old streams and socket are always discarded before connecting, so a retry never reuses
         // a half-open socket.
         nullStreams();
         closeSocket();

         connectSocket();
         createStreams();
         successSocketConnectionInit();
         //Need to call successSocketConnectionInit to notify connectMonitor of success.
      }
      catch (Exception e)
      {
         // On failure, the one-second sleep stops the NO_SOCKET state from retrying in a tight
         // loop.
         failureSocketConnectionInit(e);
         try
         {Thread.sleep(1000);}
         catch(Exception e2)
         {}
      }
   }

   /**
    * Notify the receive monitor.
    */
   
   protected void notifyReceiveMonitor()
   {
      synchronized(readMonitor)
      {
         readMonitor.notifyAll();
      }
   }

   /**
    * Wait until notified by the receive monitor.
    */
   protected void waitForeverForSend()
   {
      if (isTraceOn()) trace("entered method waitForeverForSend");

      // messageSent starts false and is never set in this class, so this check always goes on to
      // wait. Any notify on readMonitor ends the wait, including the one from a send that finds no
      // socket.
      if (!messageSent)
      {
         synchronized(readMonitor)
         {
            try
            {
               readMonitor.wait();
            }
            catch(InterruptedException e)
            {
            }
         }
      }

      if (isTraceOn()) trace("exiting method waitForeverForSend");
   }
   /**
    * Wait until notified by the receive monitor, for at most one second.
    */
   protected void waitLittleWhileForSend()
   {
      if (isTraceOn()) trace("entered method waitLittleWhileForSend");

      if (!messageSent)
      {
         synchronized(readMonitor)
         {
            try
            {
               readMonitor.wait(1000);
            }
            catch(InterruptedException e)
            {
            }
         }
      }

      if (isTraceOn()) trace("exiting method waitLittleWhileForSend");
   }
   
   protected void waitForConnect(long waitInterval)
   {
      synchronized(connectMonitor)
      {
         try
         {          
            if (isTraceOn()) trace("waitForConnect - waiting for up to "+ waitInterval+" milliseconds.");
            connectMonitor.wait(waitInterval);
            if (isTraceOn()) trace("waitForConnect - woke up from wait");
         }
         catch(InterruptedException e)
         {
            if (isTraceOn()) trace("waitForConnect interrupted while waiting");
         }
      }
   }

   protected void waitAWhileForConnect()
   {
      long waitInterval = getConnectionTimeout();
      // The wait is never shorter than 13000 ms. A 5000 ms connection timeout waits 13000 ms, and
      // a 20000 ms timeout waits 20000 ms.
      waitInterval = (waitInterval < 13000 ? 13000 : waitInterval);

      if (isTraceOn()) trace("entered method waitLittleWhileForConnect");
      waitForConnect(waitInterval);
      if (isTraceOn()) trace("exiting method waitLittleWhileForConnect");
   }

   protected boolean isConnecting()
   {
      return state == TcpSocketManager.STATE_NO_SOCKET;
   }
   
   protected boolean isConnectingFirstTime()
   {
      return (isConnecting()&&(numConnectionFailures == 0));
   }

   /**
    * Transmit the message.
    */
   
   public void writeOutputStream(byte [] data, int startIndex, int endIndex)
          throws Exception
   {
      if (isTraceOn()) trace("entered method writeOutputStream");

      // A send issued while no socket is up first wakes the receive thread, which may be parked in
      // waitForeverForSend. It then waits for successSocketConnectionInit to signal
      // connectMonitor.
      if (isConnecting())
      {
         synchronized(connectMonitor)
         {
            notifyReceiveMonitor();
            // The first attempt since entering STATE_NO_SOCKET waits at least 13 seconds. After a
            // failure the wait is cut to the response timeout, so senders are not held for the
            // full connect time each round.
            if (isConnectingFirstTime())
            {
               waitAWhileForConnect();
            }
            else
            {
               waitForConnect(getResponseTimeout());
            }
         }
      }

      if (isConnected())
      {
        synchronized(ioMonitor)
         {      
            numOutstandingRequests++;

            outStream.write( data, startIndex, endIndex );
            outStream.flush();
         }
         //Outside of sync to allow read thread to wake as soon as possible.
         notifyReceiveMonitor();
      }
      else
      {
         throw new SocketException();
      }
   }

///////////////////////////////////////////////////////////////////
//  Debug String Tools
//////////////////////////////////////////////////////////////////

   /**
    * Return the string for the time and seconds and milliseconds.
    */
   
   protected String getDebugCurTimeSecAndMs()
   {
     return BAbsTime.now().toString(SHOW_SECONDS_AND_MILLIS);
   }

///////////////////////////////////////////////////////////////
//  Attributes
///////////////////////////////////////////////////////////////

   protected Object idleMonitor  = new Object();
   protected Object connectMonitor  = new Object();

   protected Socket     commSocket;
   protected InputStream inStream = null;
   protected OutputStream outStream = null;

   protected int           numOutstandingRequests = 0;
   protected int           numConnectionFailures  = 0;
   protected int           state                  = STATE_IDLE;
   protected BDdfTcpCommunicator   ddfTcpCommunicator;

   protected boolean          running = true;

   protected PipedOutputStream bos;
   protected PipedInputStream bin;

   protected Object readMonitor  = new Object();
   protected Object ioMonitor  = new Object();

   protected boolean messageSent = false;
   protected long timeTxEnd, timeRxEnd;

   protected BFacets SHOW_SECONDS_AND_MILLIS = BFacets.make(BFacets.make("showSeconds", true),
                                                            BFacets.make("showMilliseconds", true));


///////////////////////////////////////////////////////////////
//  Constants
///////////////////////////////////////////////////////////////
   /**
    * Indicates that the manager is idle.
    */
   public static final int STATE_IDLE = 0;
   /**
    * Indicates that no socket exists.
    */
   public static final int STATE_NO_SOCKET = 1;
   /**
    * Indicates that a socket is connected.
    */
   public static final int STATE_GOT_SOCKET = 2;
}
