/*
 * Drives a serial-attached MS/TP coprocessor from one loop in run(). The loop resets the port and
 * pushes five configuration values one at a time, each waiting for a matching acknowledgement,
 * then starts token passing. After that it alternates between CHECK_TRANSMIT, which sends pending
 * requests and queued application frames, and CHECK_RECEIVE, which reads and dispatches replies.
 * Other threads ask for work through the setter methods, each of which stores a value, raises a
 * need flag and sets commandPending; the loop turns each raised flag into a request frame and
 * clears it when the answer arrives. Received application data becomes MstpFrame objects offered
 * to the receive deque, and statistics replies are decoded into the shared EmstpStats and written
 * to a file named after the trunk.
 */
package com.tridium.platMstp;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.serial.BBaudRate;
import javax.baja.serial.BISerialPort;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.sys.Clock;

/*
 * The EmstpStateMachine manages communications between the host and the EMSTP coprocessor.
 */
public class EmstpStateMachine implements Runnable
{
  /**
   * Stores the port, both queues, the trunk name and the statistics holder, then opens the port's
   * output stream and wraps its input stream in a buffer. If either stream cannot be obtained,
   * done is set, so run() skips its loop entirely and only logs that it is done.
   */
  public EmstpStateMachine(BISerialPort port, LinkedBlockingDeque<MstpFrame> rxq, LinkedBlockingDeque<EmstpFrame> txq,
                           String trunk, EmstpStats stats)
  {
    serialPort    = port;
    rxqueue       = rxq;
    txqueue       = txq;
    trunkName     = trunk;
    statistics    = stats;
    
    // Read once here and used only to tag log messages.
    osPortName    = serialPort.getOsPortName();
    
    try
    {
      serialOutputStream = serialPort.getOutputStream();
      bufferedInputStream = new BufferedInputStream(serialPort.getInputStream());
    }
    catch (IOException e)
    {
      log.severe("EmstpStateMachine " + osPortName + ": Unable to get i/o stream");
      done = true;
    }
  }
  
  /**
   * CHECK_TRANSMIT divides by this value to size the pause after each frame it writes, so it must
   * be nonzero before any application frame is sent.
   */
  public void setBytesPerSec(int bps) { bytesPerSec = bps; }
  
  /**
   * The start-up SET_ADDR state sleeps and retries while newAddress is still -1, so token passing
   * cannot start until this has been called once. Once running, CHECK_TRANSMIT sends the address
   * before any other pending request.
   */
  public void setAddress( int address )
  {
    this.newAddress = address;
    needToSetAddress = true;
    commandPending = true;
  }

  /**
   * Returns the address last acknowledged by the coprocessor, not the requested one, and -1 until
   * the first acknowledgement arrives.
   */
  public int getAddress() { return address; }
  
  /**
   * Same pattern as setAddress. In CHECK_TRANSMIT this request ranks second, after the address.
   */
  public void setMaxMaster( int maxMaster )
  {
    this.newMaxMaster = maxMaster;
    needToSetMaxMaster = true;
    commandPending = true;
  }

  /**
   * Same pattern as setAddress. This request ranks third in CHECK_TRANSMIT and is sent as
   * MSTP_SET_INFO_FRAMES.
   */
  public void setMaxInfoFrames( int maxInfoFrames )
  {
    this.newMaxInfoFrames = maxInfoFrames;
    needToSetMaxInfoFrames = true;
    commandPending = true;
  }

  /**
   * Same pattern as setAddress. The value is sent as MSTP_SET_USAGE, and the start-up sequence
   * waits while it is -1.
   */
  public void setUsageTimeout( int usageTimeout )
  {
    this.newUsageTimeout = usageTimeout;
    needToSetUsageTimeout = true;
    commandPending = true;
  }

  /**
   * Same pattern as setAddress. This is the last configuration value sent before token passing
   * starts.
   */
  public void setTxThrottle( int txThrottle )
  {
    this.newTxThrottle = txThrottle;
    needToSetTxThrottle = true;
    commandPending = true;
  }

  /**
   * CHECK_TRANSMIT clears this flag as soon as the request is written, so a reply that never
   * arrives is not asked for again until this is called again.
   */
  public void pollStatistics()
  {
    needToGetStatistics = true;
    commandPending = true;
  } 
  
  /**
   * The flag stays raised until the coprocessor ACKs MSTP_RESET_STATS. Until then, every pass
   * through CHECK_TRANSMIT zeroes the host counters and resends the request.
   */
  public void resetCounters()
  {
    needToResetStatistics = true;
    commandPending = true;
  }
  
  /**
   * The flag is cleared by an ACK to MSTP_START. A NAK does not clear it, so the request keeps
   * being resent.
   */
  public void startTokenPassing()
  {
    needToStartTokenPassing = true;
    commandPending = true;
  }
  
  /**
   * The flag is cleared only by an ACK to MSTP_STOP.
   */
  public void stopTokenPassing()
  {
    needToStopTokenPassing = true;
    commandPending = true;
  }
  
  /**
   * CHECK_TRANSMIT handles this by switching the port to the normal special rate, dropping the
   * receive threshold and timeout, and restoring the baud rate. The state is left unchanged, so
   * the loop keeps cycling between transmit and receive afterwards.
   */
  public void exitCoprocessorMode()
  {
    needToExitProcessorMode = true;
    commandPending = true;
  }
  
  /**
   * Sends the loop back to ENTER_COPROCESSOR_MODE, which resets the port and reapplies every
   * configuration value.
   */
  public void restartCoprocessorMode()
  {
    needToRestartCoprocessorMode = true;
    commandPending = true;
  }
  
  /**
   * Counted only here. The count is reported as txMsgBufferFull in the statistics text and is
   * zeroed by resetHostStatistics.
   */
  public void incrementQueueFullCount() { txQ_fullCount++; }
  
  /**
   * The rate is applied after the no-echo switch in ENTER_COPROCESSOR_MODE and when leaving
   * coprocessor mode. A change takes effect at the next of those steps.
   */
  public void setBaudRate( BBacnetMstpBaudRate baudRate )
  {
    baud = baudRate;
  }
  /**
   * The EMSTP handler operates as a finite state machine. The user calls API methods
   * to set properties, initiate commands to the EMSTP device, and poll statistics.
   * When the EMSTP device sends a message to the platform, that message will be parsed
   * and recorded via the finite state machine.
   */
  @Override
  public void run()
  {
    // ENTER_COPROCESSOR_MODE raises start and reset again right away. In effect, only stop and
    // statistics requests made before the thread starts are discarded.
    needToStartTokenPassing = needToStopTokenPassing = needToGetStatistics = needToResetStatistics = false;
    if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": starting");
    
    // One frame object serves every read, and each readResponse overwrites its fields. Prefix,
    // command, status and payload must therefore be used before the next read.
    EmstpFrame inframe = new EmstpFrame(bufferedInputStream);
    EmstpFrame txFrame;
    
    int bytesAvailable;
    int sleepTime;
    // Every run begins with a port reset, whatever state the field held before.
    state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
    
    try
    {
      while( !done )
      {
        // After an IOException, each pass pauses 100 ms until a successful write or read clears
        // portDown, so a dead port is not polled in a tight loop.
        if( portDown ) try{Thread.sleep(100);} catch( InterruptedException e ) {}
        try
        {
          switch( state )
          {
          case ENTER_COPROCESSOR_MODE:
            // Resets the device, waits CONFIG_RESPONSE_TIME * 20 = 2000 ms, switches to no-echo
            // mode through the special rate, restores the real baud rate, and then raises every
            // configuration flag. An interrupted sleep leaves the state unchanged, so the whole
            // reset repeats on the next pass.
            try
            {
              // this should trigger the device reset
              serialPort.doResetPort();
              
              // Wait for IO to come back up
              Thread.sleep(CONFIG_RESPONSE_TIME * 20);
              
              // Set to no-echo mode
              serialPort.setSerialPortParams(BBacnetMstpSpecialBaudRate.cdcEmstp,
                                             BSerialDataBits.dataBits8,
                                             BSerialStopBits.stopBit1,
                                             BSerialParity.none);
              Thread.sleep(CONFIG_RESPONSE_TIME);
              // Reads block for at most HOLD_TIME, 100 ms, and return once one byte is present.
              // The configuration states treat a read that yields MSTP_COMMAND_UNKNOWN as no
              // response and reset the port.
              serialPort.enableReceiveTimeout(HOLD_TIME);
              serialPort.enableReceiveThreshold(1);
              
              // We have to restore the baud rate after configuring no-echo mode.
              
              serialPort.setSerialPortParams(baud,
                                             BSerialDataBits.dataBits8,
                                             BSerialStopBits.stopBit1,
                                             BSerialParity.none);
              
              Thread.sleep(CONFIG_RESPONSE_TIME);
              
              // These flags mirror the start-up sequence. SET_ADDR through START_TOKEN_PASSING
              // each clear their own flag on success, but needToResetStatistics is left raised, so
              // the first CHECK_TRANSMIT pass sends MSTP_RESET_STATS.
              needToSetAddress = true;
              needToSetMaxMaster = true;
              needToSetMaxInfoFrames = true;
              needToSetUsageTimeout = true;
              needToSetTxThrottle = true;
              needToResetStatistics = true;
              needToStartTokenPassing = true;
              
              commandPending = true;
              
              log.info("EmstpStateMachine " + osPortName + ": Coprocessor mode");
              
              state = EmstpStateEnum.SET_ADDR;
            }
            catch( InterruptedException e ) {}
            break;
            
          // There are three outcomes. An ACK echoing the requested value advances to
          // SET_MAX_MASTER, MSTP_COMMAND_UNKNOWN resets the port, and any other reply is logged
          // and the same request is retried on the next pass.
          case SET_ADDR:
            try
            {
              if( newAddress == -1 )
              {
                Thread.sleep(CONFIG_RESPONSE_TIME);
              }
              else
              {
                // Discards stale bytes first, so the read after the 100 ms wait sees the reply to
                // this request rather than leftovers from earlier traffic.
                inframe.flushInputStream();
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_ADDR, newAddress);
                Thread.sleep(CONFIG_RESPONSE_TIME);
                inframe.readResponse();
  
                // Any completed read counts as proof the port works again, even if the reply is
                // wrong.
                portDown = false;
                // The status byte must equal the requested value. For example, requesting address
                // 5 advances only if the ACK carries 5; an ACK carrying 7 falls into the retry
                // branch.
                if( inframe.prefix == EmstpCommandPrefixEnum.ACK && inframe.command == EmstpCommandEnum.MSTP_SET_ADDR
                    && inframe.statusByte == newAddress )
                {
                  address = newAddress;
                  needToSetAddress = false;
                  if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": MAC address is now " + address);
                  state = EmstpStateEnum.SET_MAX_MASTER;
                }
                else if( inframe.command == EmstpCommandEnum.MSTP_COMMAND_UNKNOWN )
                {
                  // Port was not configured because no response was received within the CONFIG_RESPONSE_TIME timeout period. 
                  // Reset to 'Enter coprocessor mode'
                  log.info("EmstpStateMachine " + osPortName + ": No response to MSTP_SET_ADDR, resetting port");
                  state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
                  continue;
                }
                else
                {
                  log.info("EmstpStateMachine " + osPortName + ": Received " + inframe.command + " while expecting " + EmstpCommandEnum.MSTP_SET_ADDR + ", retrying");
                }
              }
            }
            catch (InterruptedException e) {}
            break;
      
          // Same exchange as SET_ADDR, for MSTP_SET_MAX_MASTER; success moves on to SET_MAX_INFO.
          case SET_MAX_MASTER:
            try
            {
              if( newMaxMaster == -1 )
              {
                Thread.sleep(CONFIG_RESPONSE_TIME);
              }
              else
              {
                inframe.flushInputStream();
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_MAX_MASTER, newMaxMaster);
                Thread.sleep(CONFIG_RESPONSE_TIME);
                inframe.readResponse();
  
                portDown = false;
                if( inframe.prefix == EmstpCommandPrefixEnum.ACK && inframe.command == EmstpCommandEnum.MSTP_SET_MAX_MASTER
                    && inframe.statusByte == newMaxMaster )
                {
                  maxMaster = newMaxMaster;
                  needToSetMaxMaster = false;
                  if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": MaxMaster is now " + maxMaster);
                  state = EmstpStateEnum.SET_MAX_INFO;
                }
                else if( inframe.command == EmstpCommandEnum.MSTP_COMMAND_UNKNOWN )
                {
                  // Port was not configured because no response was received within the CONFIG_RESPONSE_TIME timeout period. 
                  // Reset to 'Enter coprocessor mode'
                  log.info("EmstpStateMachine " + osPortName + ": No response to MSTP_SET_MAX_MASTER, resetting port");
                  state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
                  continue;
                }
                else
                {
                  log.info("EmstpStateMachine " + osPortName + ": Received " + inframe.command + " while expecting " + EmstpCommandEnum.MSTP_SET_MAX_MASTER + ", retrying");
                }
              }
            }
            catch (InterruptedException e) {}
            break;
      
          // Same exchange as SET_ADDR, for MSTP_SET_INFO_FRAMES; success moves on to
          // SET_USAGE_TIMEOUT.
          case SET_MAX_INFO:
            try
            {
              if( newMaxInfoFrames == -1 )
              {
                Thread.sleep(CONFIG_RESPONSE_TIME);
              }
              else
              {
                inframe.flushInputStream();
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_INFO_FRAMES, newMaxInfoFrames);
                Thread.sleep(CONFIG_RESPONSE_TIME);
                inframe.readResponse();
  
                portDown = false;
                if( inframe.prefix == EmstpCommandPrefixEnum.ACK && inframe.command == EmstpCommandEnum.MSTP_SET_INFO_FRAMES
                    && inframe.statusByte == newMaxInfoFrames )
                {
                  maxInfoFrames = newMaxInfoFrames;
                  needToSetMaxInfoFrames = false;
                  if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": MaxInfoFrames is now " + maxInfoFrames);
                  state = EmstpStateEnum.SET_USAGE_TIMEOUT;
                }
                else if( inframe.command == EmstpCommandEnum.MSTP_COMMAND_UNKNOWN )
                {
                  // Port was not configured because no response was received within the CONFIG_RESPONSE_TIME timeout period. 
                  // Reset to 'Enter coprocessor mode'
                  log.info("EmstpStateMachine " + osPortName + ": No response to MSTP_SET_INFO_FRAMES, resetting port");
                  state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
                  continue;
                }
                else
                {
                  log.info("EmstpStateMachine " + osPortName + ": Received " + inframe.command + " while expecting " + EmstpCommandEnum.MSTP_SET_INFO_FRAMES + ", retrying");
                }
              }
            }
            catch (InterruptedException e) {}
            break;
      
          // Same exchange as SET_ADDR, for MSTP_SET_USAGE; success moves on to SET_TX_THROTTLE.
          case SET_USAGE_TIMEOUT:
            try
            {
              if( newUsageTimeout == -1 )
              {
                Thread.sleep(CONFIG_RESPONSE_TIME);
              }
              else
              {
                inframe.flushInputStream();
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_USAGE, newUsageTimeout);
                Thread.sleep(CONFIG_RESPONSE_TIME);
                inframe.readResponse();
  
                portDown = false;
                if( inframe.prefix == EmstpCommandPrefixEnum.ACK && inframe.command == EmstpCommandEnum.MSTP_SET_USAGE
                    && inframe.statusByte == newUsageTimeout )
                {
                  usageTimeout = newUsageTimeout;
                  needToSetUsageTimeout = false;
                  if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": UsageTimeout is now " + usageTimeout);
                  state = EmstpStateEnum.SET_TX_THROTTLE;
                }
                else if( inframe.command == EmstpCommandEnum.MSTP_COMMAND_UNKNOWN )
                {
                  // Port was not configured because no response was received within the CONFIG_RESPONSE_TIME timeout period. 
                  // Reset to 'Enter coprocessor mode'
                  log.info("EmstpStateMachine " + osPortName + ": No response to MSTP_SET_USAGE, resetting port");
                  state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
                  continue;
                }
                else
                {
                  log.info("EmstpStateMachine " + osPortName + ": Received " + inframe.command + " while expecting " + EmstpCommandEnum.MSTP_SET_USAGE + ", retrying");
                }
              }
            }
            catch (InterruptedException e) {}
            break;
      
          // Same exchange as SET_ADDR, for MSTP_SET_TX_THROTTLE; success moves on to
          // START_TOKEN_PASSING.
          case SET_TX_THROTTLE:
            try
            {
              if( newTxThrottle == -1 )
              {
                Thread.sleep(CONFIG_RESPONSE_TIME);
              }
              else
              {
                inframe.flushInputStream();
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_TX_THROTTLE, newTxThrottle);
                Thread.sleep(CONFIG_RESPONSE_TIME);
                inframe.readResponse();
  
                portDown = false;
                if( inframe.prefix == EmstpCommandPrefixEnum.ACK && inframe.command == EmstpCommandEnum.MSTP_SET_TX_THROTTLE
                    && inframe.statusByte == newTxThrottle )
                {
                  txThrottle = newTxThrottle;
                  needToSetTxThrottle = false;
                  if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": TxThrottle is now " + txThrottle);
                  state = EmstpStateEnum.START_TOKEN_PASSING;
                }
                else if( inframe.command == EmstpCommandEnum.MSTP_COMMAND_UNKNOWN )
                {
                  // Port was not configured because no response was received within the CONFIG_RESPONSE_TIME timeout period. 
                  // Reset to 'Enter coprocessor mode'
                  log.info("EmstpStateMachine " + osPortName + ": No response to MSTP_SET_TX_THROTTLE, resetting port");
                  state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
                  continue;
                }
                else
                {
                  log.info("EmstpStateMachine " + osPortName + ": Received " + inframe.command + " while expecting " + EmstpCommandEnum.MSTP_SET_TX_THROTTLE + ", retrying");
                }
              }
            }
            catch (InterruptedException e) {}
            break;
      
          // Sends MSTP_START with a zero value, and no status byte is checked. On ACK it records
          // whether the coprocessor has buffer space and enters normal operation.
          case START_TOKEN_PASSING:
            try
            {
              inframe.flushInputStream();
              sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_START, 0);
              Thread.sleep(CONFIG_RESPONSE_TIME);
              inframe.readResponse();
  
              portDown = false;
              if( inframe.prefix == EmstpCommandPrefixEnum.ACK && inframe.command == EmstpCommandEnum.MSTP_START)
              {
                log.info("EmstpStateMachine " + osPortName + ": Token passing started on " + trunkName);
                // bufferAvailable stays false until this point, so no application frame can leave
                // the transmit queue before token passing has started.
                bufferAvailable = inframe.isBufferAvailable();
                state = EmstpStateEnum.CHECK_TRANSMIT;
                // Starts the keep-alive clock, so the first MSTP_KEEP_ALIVE goes out 3000 ms later
                // if nothing is received in between.
                keepAliveTicks = Clock.ticks();
                needToStartTokenPassing = false;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_COMMAND_UNKNOWN )
              {
                // Port was not configured because no response was received within the CONFIG_RESPONSE_TIME timeout period. 
                // Reset to 'Enter coprocessor mode'
                log.info("EmstpStateMachine " + osPortName + ": No response to MSTP_START, resetting port");
                state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
                continue;
              }
              else
              {
                log.info("EmstpStateMachine " + osPortName + ": Received " + inframe.command + " while expecting " + EmstpCommandEnum.MSTP_START + ", retrying");
              }
            }
            catch (InterruptedException e) {}
            break;
      
          case CHECK_TRANSMIT:
            // Pending requests are handled one per pass, in a fixed order: address, max master,
            // info frames, usage, throttle, statistics, reset, start, stop, exit, restart. After
            // writing a request the step goes straight to CHECK_RECEIVE without sending
            // application frames. Flags cleared only by an ACK or NAK make the same request go out
            // again on each pass, about every 10 ms while the line is idle, and block every
            // request below it.
            if( commandPending )
            {
              if( needToSetAddress )
              {
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_ADDR, newAddress);
                state = EmstpStateEnum.CHECK_RECEIVE;
                continue;
              }
  
              if( needToSetMaxMaster )
              {
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_MAX_MASTER, newMaxMaster);
                state = EmstpStateEnum.CHECK_RECEIVE;
                continue;
              }
  
              if( needToSetMaxInfoFrames )
              {
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_INFO_FRAMES, newMaxInfoFrames);
                state = EmstpStateEnum.CHECK_RECEIVE;
                continue;
              }
  
              if( needToSetUsageTimeout )
              {
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_USAGE, newUsageTimeout);
                state = EmstpStateEnum.CHECK_RECEIVE;
                continue;
              }
  
              if( needToSetTxThrottle )
              {
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_SET_TX_THROTTLE, newTxThrottle);
                state = EmstpStateEnum.CHECK_RECEIVE;
                continue;
              }
  
              if( needToGetStatistics )
              {
                // This flag is cleared on send rather than on reply, so the request goes out once
                // per pollStatistics call.
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_GET_STATS, 0);
                state = EmstpStateEnum.CHECK_RECEIVE;
                needToGetStatistics = false;
                continue;
              }
  
              if( needToResetStatistics )
              {
                // The host counters are zeroed each time the request is written, so they restart
                // together with the coprocessor's counters.
                resetHostStatistics();
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_RESET_STATS, 0);
                state = EmstpStateEnum.CHECK_RECEIVE;
                continue;
              }
              
              if( needToStartTokenPassing )
              {
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_START, 0);
                state = EmstpStateEnum.CHECK_RECEIVE;
                continue;
              }
              
              if( needToStopTokenPassing )
              {
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_STOP, 0);
                state = EmstpStateEnum.CHECK_RECEIVE;
                continue;
              }
              
              if( needToExitProcessorMode)
              {
                // Mirrors the entry sequence in reverse: the normal special rate first, then
                // threshold and timeout off, then the real baud rate back.
                serialPort.setSerialPortParams(BBacnetMstpSpecialBaudRate.cdcNormal,
                                               BSerialDataBits.dataBits8,
                                               BSerialStopBits.stopBit1,
                                               BSerialParity.none);
                serialPort.disableReceiveThreshold();
                serialPort.disableReceiveTimeout();
                serialPort.setSerialPortParams(baud,
                                               BSerialDataBits.dataBits8,
                                               BSerialStopBits.stopBit1,
                                               BSerialParity.none);

                needToExitProcessorMode = false;
                commandPending = false;
                continue;
              }
              
              if( needToRestartCoprocessorMode )
              {
                needToRestartCoprocessorMode = false;
                state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
                continue;
              }
              
              // No command left to send.
              commandPending = false;
            }
            // At most one application frame is written per pass, and only while the coprocessor's
            // last report showed free buffer space.
            if( bufferAvailable )
            {
              txFrame = txqueue.poll();
              if( txFrame != null)
              {
                // Only MSTP_APP_TX frames are written. Any other command taken from the queue is
                // logged and dropped.
                if( txFrame.command == EmstpCommandEnum.MSTP_APP_TX )
                {
                  // Tells the coprocessor that more frames follow if anything is still queued
                  // after this poll.
                  if( !txqueue.isEmpty() ) txFrame.setMoreMessagesToSend(true);
                  byte[] transmitBytes = txFrame.encodeToTransmit().toByteArray();
                  serialOutputStream.write(transmitBytes, 0, transmitBytes.length);
                  
                  //  pause to insure serial queue can catch up
                  try
                  {
                    // The pause is the transmit time rounded down plus 1 ms. For example, 60 bytes
                    // at 960 bytes/s gives 60000 / 960 = 62, so the loop sleeps 63 ms.
                    sleepTime = ((transmitBytes.length * 1000) / bytesPerSec) + 1;
                    Thread.sleep(sleepTime);
                  }
                  catch (InterruptedException e) { }

                  if( log.isLoggable(Level.FINE) )
                    log.fine("EmstpStateMachine " + osPortName + ": Sent " + txFrame.command + " to " +
                             txFrame.mstpFrame.getAddr() + " len:"+txFrame.payloadLength);
                }
                else
                  log.warning("EmstpStateMachine " + osPortName + ": Unexpected msg type in txqueue: "+
                               txFrame.command);
              }
            }
            else
            {
              try
              {
                // Frames stay queued. A later ACK or MSTP_OK_TO_SEND reporting buffer space lets
                // them go.
                Thread.sleep(WAIT_RESPONSE_TIME);
              }
              catch (InterruptedException e){}
              
              if( (txqueue.size() > 0) && (log.isLoggable(Level.FINE)) )
                log.fine("EmstpStateMachine " + osPortName + ": " +
                         txqueue.size() + " msgs are waiting for buffer available");
            }
            // Every pass through CHECK_TRANSMIT ends by checking for input, whether or not it sent
            // anything.
            state = EmstpStateEnum.CHECK_RECEIVE;
            break;
      
          case CHECK_RECEIVE:
            // available will return the number of bytes available
            bytesAvailable = bufferedInputStream.available();
            // A negative count is tallied as ioErrorGetAvail, followed by a 1 s pause and a full
            // port reset. An interrupt during that pause ends the loop.
            if (bytesAvailable < 0)
            {
              ioErrorAvail++;
              log.log(Level.SEVERE, "EmstpStateMachine " +osPortName + ": error getting num bytes available");
              // sleep for 1 second
              try{Thread.sleep(1000);} catch (InterruptedException e) { done = true; continue;}
              state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;
              continue;
            }
            else if (bytesAvailable == 0)
            {
              // Idle path. After 3000 ms without a received frame or an earlier keep-alive, it
              // sends MSTP_KEEP_ALIVE and stays in CHECK_RECEIVE. Otherwise it sleeps 10 ms and
              // returns to CHECK_TRANSMIT.
              long ticks = Clock.ticks();
              if (ticks - keepAliveTicks > KEEP_ALIVE_TIME)
              {
                // Timeout for coprocessor to receive a message. Send MSTP_KEEP_ALIVE
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_KEEP_ALIVE, 0);
                if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": Send MSTP_KEEP_ALIVE");
                keepAliveSent++;
                keepAliveTicks = ticks;
                continue;
              }
              
              try{Thread.sleep(WAIT_RESPONSE_TIME);} catch (InterruptedException e) { }
              state = EmstpStateEnum.CHECK_TRANSMIT;
              continue;
            }
              
            serialPort.enableReceiveThreshold(bytesAvailable);
            inframe.readResponse();
            portDown = false;
            // Any received frame restarts the keep-alive clock, so keep-alives are sent only after
            // 3000 ms of silence from the coprocessor.
            keepAliveTicks = Clock.ticks();
            
            if( EmstpCommandEnum.MSTP_COMMAND_UNKNOWN == inframe.command )
            {
              // Unrecognized frame: log and count it
              log.warning("EmstpStateMachine " + osPortName + ": Received " + inframe.command);
              // Counted as unknownEmstpMsgs in the statistics text and zeroed by
              // resetHostStatistics.
              unknownEmstpMessages++;
            }
            else if( inframe.prefix == EmstpCommandPrefixEnum.ACK )
            {
              // Every ACK carries the coprocessor's buffer state. An ACK to MSTP_APP_TX returns to
              // CHECK_TRANSMIT, while other ACKs leave the state at CHECK_RECEIVE, so the next
              // pass looks for more input first.
              bufferAvailable = inframe.isBufferAvailable();
              if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": Received ACK to " + inframe.command + " bufferAvail:"+bufferAvailable);
              if( inframe.command == EmstpCommandEnum.MSTP_APP_TX )
                state = EmstpStateEnum.CHECK_TRANSMIT;
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_ADDR )
              {
                needToSetAddress = false;
                // Unlike the start-up states, this path takes whatever value the ACK reports and
                // does not compare it with newAddress.
                address = inframe.getStatusByte();
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_MAX_MASTER )
              {
                needToSetMaxMaster = false;
                maxMaster = inframe.getStatusByte();
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_INFO_FRAMES )
              {
                needToSetMaxInfoFrames = false;
                maxInfoFrames = inframe.getStatusByte();
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_USAGE )
              {
                needToSetUsageTimeout = false;
                usageTimeout = inframe.getStatusByte();
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_RESET_STATS )
              {
                // This is the only place the reset request is cleared, which ends the repeated
                // resends from CHECK_TRANSMIT.
                needToResetStatistics = false;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_START )
              {
                needToStartTokenPassing = false;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_STOP )
              {
                needToStopTokenPassing = false;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_TX_THROTTLE )
              {
                needToSetTxThrottle = false;
                txThrottle = inframe.statusByte;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_GET_STATS )
              {
                // The flag was already cleared when the request was sent; clearing it again here
                // has no further effect.
                needToGetStatistics = false;
                
                // The payload is handed to EmstpStats for decoding. The host-side counters and the
                // current sizes of both queues are then appended as text.
                InputStream in = new ByteArrayInputStream(inframe.getPayload());
                
                statistics.setInputStream(in);
                
                try 
                { 
                  statistics.decodeStats();
                  StringBuilder sb = new StringBuilder();
                  sb.append("keepAliveSent    : ").append(keepAliveSent).append('\n');
                  sb.append("txMsgBufferFull  : ").append(txQ_fullCount).append('\n');
                  sb.append("unknownEmstpMsgs : ").append(unknownEmstpMessages).append('\n');
                  sb.append("ioErrorGetAvail  : ").append(ioErrorAvail).append('\n');
                  sb.append("emstpTxqSize     : ").append(txqueue.size()).append('\n');
                  sb.append("emstpRxqSize     : ").append(rxqueue.size()).append('\n');
                  statistics.addClientSideStats(sb.toString());                
                } 
                catch( IOException e ) 
                {
                  log.log(Level.WARNING, "EmstpStateMachine " + osPortName + ": Error decoding statistics", e);
                }
                
                // The file path is the JVM temp directory plus the trunk name. Each statistics
                // reply overwrites the file, so it holds only the latest snapshot.
                String statsFile = TMP_DIR + File.separatorChar + trunkName;
                
                try
                {            
                  // The file is written under a privileged action. The lambda catches and logs its
                  // own failures and returns null, so a write error never interrupts the loop.
                  AccessController.doPrivileged((PrivilegedExceptionAction<Void>) () -> {
                    try 
                    { 
                      FileWriter myWriter = new FileWriter(statsFile, false); // false means overwrite existing data           
                      // try-with-resources closes the writer after writing, including when the
                      // write fails.
                      try ( myWriter ) 
                      {              
                        myWriter.write(statistics.toString());        
                      } 
                      catch (Throwable e) 
                      { 
                        log.log(Level.WARNING, "EmstpStateMachine " + osPortName + ": Cannot create statistics file " + statsFile,e); 
                      }
                    } 
                    catch (Throwable e) 
                    { 
                      log.log(Level.WARNING, "EmstpStateMachine " + osPortName + ": Cannot create statistics file " + statsFile,e); 
                    }
                    return null;
                  });
                }
                catch (PrivilegedActionException e) 
                {             
                    log.log(Level.WARNING, "EmstpStateMachine " + osPortName + ": Unable to create or use mstp statistics file " + statsFile ,e);
                }               
              }
            }
            else if( inframe.prefix == EmstpCommandPrefixEnum.USOL )
            {
              // Unsolicited Commands
              bufferAvailable = inframe.isBufferAvailable();
              // Unsolicited frames also carry buffer state, which is recorded before the command
              // is dispatched.
              if( inframe.command == EmstpCommandEnum.MSTP_APP_RX )
              {
                // Payload layout: byte 0 is the source address, byte 1 equals 1 when the sender
                // expects a reply, and the rest is the data. A 10-byte payload, for example,
                // yields 8 data bytes.
                byte[] srcbuf = inframe.getPayload();
                if( srcbuf != null )
                {
                	MstpFrame appFrame;
                	
                  appFrame = new MstpFrame();
                  appFrame.setSrcAddr(srcbuf[0]);
                  appFrame.setDataExpectingReply(srcbuf[1] == 1);
                  
                  byte[]	data = new byte[srcbuf.length-2];
                  System.arraycopy(srcbuf, 2, data, 0, data.length);
                  appFrame.setData(data);
                  
                  //
                  // Add it to the MstpDriver queue 
                  //

                  if (rxqueue.offerLast(appFrame) == false)
                  {
                    // offerLast returns false instead of blocking when the deque is at capacity.
                    // The received frame is then dropped after this warning.
                    log.warning("EmstpStateMachine " + osPortName + ": rxqueue full "+
                      "trying to post app message received from " +
                      appFrame.getAddr() + ", length="+data.length);
                  }
                  else
                  {
                    if( log.isLoggable(Level.FINE) )
                      log.fine("EmstpStateMachine " + osPortName + ": app message received"+
                        " from "+appFrame.getAddr() + ", length="+data.length);
                  }
                }
                else
                  log.warning("EmstpStateMachine " + osPortName + ": invalid data payload");
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_OK_TO_SEND )
              {
                // Returns to CHECK_TRANSMIT at once, so queued frames can go out with the buffer
                // state just taken from this frame.
                state = EmstpStateEnum.CHECK_TRANSMIT;
                if( log.isLoggable(Level.FINE) ) log.fine("EmstpStateMachine " + osPortName + ": Received " + inframe.command + " bufferAvail:" + inframe.isBufferAvailable());
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_KEEP_ALIVE_EXPIRED )
              {
                log.warning("EmstpStateMachine " + osPortName + ": Received " + inframe.command);
  
                // Answered right away with a keep-alive. The keep-alive clock was already
                // restarted when this frame was read.
                sendCommand(serialOutputStream, EmstpCommandEnum.MSTP_KEEP_ALIVE, 0);
                keepAliveSent++;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_DEVICE_DOWN )
              {
                log.warning("EmstpStateMachine " + osPortName + ": " + inframe.command + 
                            " address " + inframe.statusByte);
                // The status byte names the offline station, and queued application frames for
                // that address are discarded.
                int addr = inframe.statusByte;
                purgeDownDeviceFromTxQueue(addr);
              }
              else log.warning("EmstpStateMachine " + osPortName + ": Received unexpected emstp frame type");
            }
            else if( inframe.prefix == EmstpCommandPrefixEnum.NAK )
            {
              log.warning("EmstpStateMachine " + osPortName + ": Received NAK to " + inframe.command);
              // A NAK to a configuration command clears its flag, so the rejected value is not
              // retried and the recorded current value stays as it was. NAKs to other commands
              // leave their flags raised.
              if( inframe.command == EmstpCommandEnum.MSTP_SET_ADDR )
              {
                needToSetAddress = false;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_MAX_MASTER )
              {
                needToSetMaxMaster = false;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_INFO_FRAMES )
              {
                needToSetMaxInfoFrames = false;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_USAGE )
              {
                needToSetUsageTimeout = false;
              }
              else if( inframe.command == EmstpCommandEnum.MSTP_SET_TX_THROTTLE )
              {
                needToSetTxThrottle = false;
              }
  
            }
            else log.warning("EmstpStateMachine " + osPortName + ": Received unexpected message type " + inframe.command);
            break;
  
          default:
            // Reached only for a state value not handled above; the state is left unchanged.
            log.warning("EmstpStateMachine " + osPortName + ": Undefined state machine state");
          }
        }
        catch( IOException ioe )
        {
          // Only the first failure in a run of failures is logged. portDown makes later passes
          // sleep 100 ms, and the state is kept, so the same step is retried once the port
          // answers.
          if(!portDown) log.log(Level.SEVERE, "EmstpStateMachine " + osPortName + ": IOException", ioe.getMessage());
          portDown = true;
        }
      }  
    }
    catch( Throwable throwable )
    {
      // Any other throwable is logged and rethrown, which ends the thread. The finally block logs
      // the exit on every path.
      log.log(Level.SEVERE, "EmstpStateMachine " + osPortName + ": undhandled throwable", throwable);
      throw throwable;
    }
    finally
    {
      log.info("EmstpStateMachine " + osPortName + ": done");
    }
  }
  
  /**
   * Write an eMSTP command to the port.
   * 
   * @param serialOutputStream
   * @param cmd
   * @param val
   * @throws IOException
   */
  private void sendCommand(OutputStream serialOutputStream, EmstpCommandEnum cmd, int val) throws IOException
  {
    // Every command goes out as a REQ frame with one value byte. Only the low 8 bits of val are
    // kept; for example, 300 is sent as 44.
    byte[] bytes;
    
    bytes = new byte[1];
    bytes[0] = (byte)(val & 0xFF);

    EmstpFrame cmdFrame = new EmstpFrame(EmstpCommandPrefixEnum.REQ, cmd, bytes);

    byte[] sendBytes = cmdFrame.encodeToTransmit().toByteArray();
    
    serialOutputStream.write(sendBytes, 0, sendBytes.length);
    
    // A successful write counts as proof the port works again.
    portDown = false;
  }
  
  /**
   * Read and throw away bytes in the input stream.
   * @param in
   */
  private void emptyStream(InputStream in)
  {
    // Discards only what available() reports right now. skip may discard fewer bytes, and an
    // IOException is ignored.
    try { in.skip(in.available()); } catch(IOException e){}
  }

  /**
   * Reset host statistics
   */
  private void resetHostStatistics()
  {
    // Zeroes only the four host-side counters shown in the statistics text. The coprocessor's own
    // counters are cleared by MSTP_RESET_STATS.
    keepAliveSent        = 0;
    txQ_fullCount        = 0;
    unknownEmstpMessages = 0;
    ioErrorAvail         = 0;
  }
  
  /**
   * Purge the transmit queue of any messages destined for the device
   * identified by addr. This is called when the coprocessor detects that
   * a downstream device has gone offline.
   * @param addr
   */
  private void purgeDownDeviceFromTxQueue(int addr )
  {
    // Removes only MSTP_APP_TX frames whose MS/TP address equals addr; any other queued frame is
    // kept.
    txqueue.removeIf( frame -> 
    { return frame.getCommand() == EmstpCommandEnum.MSTP_APP_TX && frame.getMstpAddress() == addr; });
  }
  
  private final BISerialPort serialPort;
  /**
   * Used until setBaudRate is called; applied at the next coprocessor entry or exit.
   */
  private BBaudRate baud = BBacnetMstpBaudRate.DEFAULT;
  private final LinkedBlockingDeque<MstpFrame> rxqueue;
  private final LinkedBlockingDeque<EmstpFrame> txqueue;
  /**
   * Null if the constructor could not open the port streams, in which case run() never touches
   * them.
   */
  private BufferedInputStream bufferedInputStream;
  private OutputStream serialOutputStream;
  
  Thread myThread;
  /**
   * Checked at the top of each loop pass, so setting it ends the loop after the current step
   * finishes.
   */
  volatile boolean done = false;
  int bytesPerSec = 0;

  /**
   * The current step of the loop. run() always overwrites it with ENTER_COPROCESSOR_MODE before
   * looping.
   */
  EmstpStateEnum state = EmstpStateEnum.ENTER_COPROCESSOR_MODE;

  /**
   * The buffer state from the coprocessor's latest ACK or unsolicited frame. CHECK_TRANSMIT sends
   * application frames only while it is true.
   */
  boolean bufferAvailable = false;
  
  /**
   * The requested configuration values, where -1 means none has been requested yet. The start-up
   * states wait while their value is -1.
   */
  private int newAddress   = -1;
  private int newMaxMaster = -1;
  private int newMaxInfoFrames = -1;
  private int newUsageTimeout  = -1;
  private int newTxThrottle    = -1;
  
  /**
   * The values confirmed by the coprocessor, -1 until the matching ACK arrives.
   */
  private int address = -1;
  private int maxMaster = -1;
  private int maxInfoFrames = -1;
  private int usageTimeout = -1;
  private int txThrottle = -1;
  
  /**
   * A summary flag. CHECK_TRANSMIT scans the individual need flags only while it is set, and
   * clears it once none of them remains raised.
   */
  private boolean commandPending;
  private boolean needToSetAddress;
  private boolean needToSetMaxMaster;
  private boolean needToSetMaxInfoFrames;
  private boolean needToSetUsageTimeout;
  private boolean needToSetTxThrottle;
  private boolean needToGetStatistics;
  private boolean needToResetStatistics;
  private boolean needToStartTokenPassing;
  private boolean needToStopTokenPassing;
  private boolean needToExitProcessorMode;
  private boolean needToRestartCoprocessorMode;
  
  /**
   * The Clock tick of the last received frame, keep-alive sent or token-passing start, compared
   * with KEEP_ALIVE_TIME in CHECK_RECEIVE.
   */
  private long keepAliveTicks;
  private final String trunkName;
  /**
   * Host-side counters reported in the statistics text and zeroed together by resetHostStatistics.
   */
  private int unknownEmstpMessages = 0;
  private int keepAliveSent = 0;
  private int txQ_fullCount = 0;
  private int ioErrorAvail = 0;
  private final EmstpStats statistics;
  private String osPortName;
  /**
   * Set by an IOException in the loop and cleared by any successful write or read. While it is
   * set, each pass begins with a 100 ms sleep.
   */
  private boolean portDown;

  public static Logger log = Logger.getLogger("platmstp");
  
  private static final int WAIT_RESPONSE_TIME   = 10; // 10ms
  private static final int KEEP_ALIVE_TIME      = 3000; // 3 seconds
  private static final int HOLD_TIME            = 100; // ms -- wait time before servicing the port
  private static final int CONFIG_RESPONSE_TIME = 100; // ms -- time allowed to receive the response
  /**
   * Read once when the class loads, inside a privileged action. Statistics files are written to
   * this directory.
   */
  private static final String TMP_DIR = AccessController.doPrivileged((PrivilegedAction<String>)() -> System.getProperty("java.io.tmpdir"));
}
