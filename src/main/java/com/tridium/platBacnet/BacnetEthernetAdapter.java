/*
 * Abstract base that runs one raw Ethernet adapter and its packet reception thread. commStart
 * calls the subclass open, starts a thread running run(), and waits up to about 5 seconds for that
 * thread to set alive. run repeatedly calls the subclass's blocking startReception, which reads
 * frames and hands each one to receivePacket; receivePacket forwards it to the single registered
 * listener. commStop calls stopReception, clears alive, interrupts the thread, calls close and
 * joins the thread for up to 10 seconds. activeReceptionThreadID is shared with subclasses so that
 * a leftover thread from an earlier start exits without disturbing the current one.
 */
package com.tridium.platBacnet;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.util.Lexicon;

public abstract class BacnetEthernetAdapter implements Runnable, EthernetConst
{
  public BacnetEthernetAdapter(String adapterName)
  {
    this.adapterName = adapterName;
  }

  public String getAdapterName() { return adapterName; }

  /**
   * Any failure in open or thread startup is logged and rethrown as a BajaRuntimeException, so
   * callers see one unchecked type.
   */
  public void commStart()
  {
    try
    {
      if (log.isLoggable(Level.FINE))
      {
        log.fine("Communications starting on Ethernet adapter '" + adapterName + "'");
      }

      open();
      if (log.isLoggable(Level.FINE))
      {
        log.fine("Opened Ethernet device handle '" + deviceHandle + "'");
      }

      // threadsStarted is pre-incremented, so each restart gets a distinct name, for example
      // EthRcv_en0_1 and then EthRcv_en0_2.
      receptionThread = new Thread(this, "EthRcv_" + adapterName + "_" + (++threadsStarted));

      if (log.isLoggable(Level.FINE))
      {
        log.fine("Created Ethernet packet reception thread '" + receptionThread.getName() + "'");
      }

      // A Thread that has just been constructed is not yet alive, so this block runs on every
      // call.
      if (!receptionThread.isAlive())
      {
        // alive is cleared before start so the wait below depends only on run() setting it, not on
        // a value left from an earlier session.
        alive = false;
        receptionThread.start();

        activeReceptionThreadID = receptionThread.getId();

        // wait (20 x 250 mS = 5 seconds) til thread starts
        int patience = 0;
        // patience is post-incremented, so the loop sleeps at most 20 times at 250 ms each, about
        // 5 seconds, before giving up.
        while (!alive && (patience++ < 20))
        {
          try
          {
            Thread.sleep(250);
          }
          catch (InterruptedException ie)
          {
            // ignore
          }
        }

        // run() returns without setting alive when deviceHandle is -1, for example when subclass
        // open skipped the none adapter, so startup fails here.
        if (!alive || !receptionThread.isAlive())
        {
          throw new Exception("Ethernet reception thread failed to start in timely fashion");
        }
      }

      if (log.isLoggable(Level.FINE))
      {
        log.fine("Communications started on Ethernet adapter '" + adapterName + "'");
      }
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, BACNET_STACK_LINK_ETHERNET_DRIVER_OPEN_FAILED, e);
      throw new BajaRuntimeException(e);
    }
  }

  /**
   * Exceptions are logged at INFO and swallowed, so commStop never throws to its caller.
   */
  public void commStop()
  {
    try
    {
      if (log.isLoggable(Level.FINE))
      {
        log.fine("Communications stopping on Ethernet adapter '" + adapterName + "'");
      }

      // Shutdown reception thread
      stopReception();

      // Clearing alive stops run's outer loop from restarting reception after stopReception makes
      // startReception return.
      alive = false;
      if (receptionThread != null)
      {
        // The interrupt cuts short a RECEPTION_PAUSE_MS sleep in run's retry path.
        receptionThread.interrupt();

        if (log.isLoggable(Level.FINE))
        {
          log.fine("Stop requested for Ethernet packet reception thread '" + receptionThread.getName() + "'");
        }
      }

      // Shutdown device
      close();
      log.fine("Closed Ethernet device handle");

      if (receptionThread != null)
      {
        log.fine("Waiting for the reception thread to terminate...");
        // The join is bounded by 10 seconds, and a thread still blocked after that is abandoned.
        // Resetting activeReceptionThreadID to 0 makes that thread see itself as inactive if it
        // later wakes.
        receptionThread.join(TERMINATION_PAUSE_MS);
        if (receptionThread.isAlive() && log.isLoggable(Level.FINE))
        {
          log.fine("Reception thread '" + receptionThread.getName() + "' (tid=" + receptionThread.getId() + ") did not terminate in a timely fashion after close, abandoning thread");
        }
        //remove a reference to thread instance
        receptionThread = null;
        activeReceptionThreadID = 0;

        log.fine("Reception thread terminated");
      }

      if (log.isLoggable(Level.FINE))
      {
        log.fine("Communications stopped on Ethernet adapter '" + adapterName + "'");
      }
    }
    catch (Exception e)
    {
      log.log(Level.INFO, BACNET_STACK_LINK_ETHERNET_DRIVER_CLOSE_FAILED, e);
    }
  }

  /**
   * Only drops references and clears the thread ID; it neither stops the thread nor closes the
   * device.
   */
  public void commCleanup()
  {
    receptionThread = null;
    activeReceptionThreadID = 0;
    listener = null;
  }

  public void sendPacket(byte[] packet)
          throws Exception
  {
    send(packet, packet.length);
  }

  /**
   * Compares case-insensitively against the escaped localized none-adapter text; subclass open
   * skips opening in that case, so deviceHandle stays -1.
   */
  public boolean isNoneAdapter()
  {
    return getAdapterName() != null && getAdapterName().length() > 0 && getAdapterName().equalsIgnoreCase(NONE_ADAPTER_NAME);
  }

  /**
   * Only one listener is held, so adding a listener replaces the previous one.
   */
  public void addListener(EthernetListener listener)
  {
    this.listener = listener;
  }

  public void removeListener(EthernetListener listener)
  {
    // Removal happens only for the instance currently held, so a stale caller cannot drop a newer
    // listener.
    if (this.listener == listener)
    {
      this.listener = null;
    }
  }

  // thread reception thread for receiving packet from driver and then invoking the listener
  public void run()
  {
    // Covers a device that was never opened, or was closed before this thread got to run.
    if (deviceHandle == -1)
    {
      log.severe("Ethernet packet reception thread can not run with closed device handle, stopping thread");
      return;
    }

    // This is the signal that commStart's wait loop polls for.
    alive = true;

    if (log.isLoggable(Level.FINE))
    {
      log.fine("Ethernet packet reception thread '" + Thread.currentThread().getName() + "' starting");
    }

    // Handle reception
    while (alive)
    {
      try
      {
        // Blocks until the subclass loop returns, either normally or by throwing.
        startReception();

        //if this reception thread isn't current reception thread, leave it without stopping reception
        //a quick protection against possible race: commStop()-commStart()-commStop() applied on two different threads
        if (Thread.currentThread().getId() == activeReceptionThreadID)
        {
          // A normal return on the active thread ends the loop, and reception is then stopped
          // below.
          alive = false;
        }
        else
        {
          if (log.isLoggable(Level.FINE))
          {
            log.fine("Current reception thread '" + Thread.currentThread().getId() + "' is no longer active '" + activeReceptionThreadID + "', ignoring read result and stopping startReception loop on '" + getAdapterName() + "'");
          }
          return; // exit thread without stopping reception
        }
      }
      catch (IllegalStateException ise)
      {
        // Subclasses throw IllegalStateException when the handle is closed, so this case is
        // treated as fatal and is not retried.
        log.log(Level.SEVERE, "Fatal error in Ethernet packet reception, terminating reception loop", ise);

        // This is our strategy for shutting down everything, so stop the loop
        alive = false;
      }
      catch (Exception e)
      {
        // Other exceptions, such as a subclass rejecting a short frame, are retried after a pause
        // unless the handle is already closed.
        log.log(Level.WARNING, "Error in Ethernet packet reception", e);

        //terminate this thread if handle of reception thread is closed/interrupted and protect against possible Big Loop, just in case
        if (deviceHandle == -1)
        {
          log.fine("Reception thread read handle is closed after Exception, terminating reception loop");
          // This is our strategy for shutting down everything, so stop the loop
          alive = false;
          break;
        }

        // rest a bit before attempting reopening the connection
        if (log.isLoggable(Level.FINE))
        {
          log.log(Level.FINE, "Restarting reception in " + RECEPTION_PAUSE_MS + " seconds...");
        }
        try
        {
          // An interrupt from commStop ends this sleep early, and the while condition then checks
          // alive.
          Thread.sleep(RECEPTION_PAUSE_MS);
        }
        catch (InterruptedException ie)
        {
          // ignore
        }
      }
    }

    try
    {
      // Reached by every exit from the loop except the inactive-thread return above; commStop also
      // calls stopReception, so implementations must tolerate a second call.
      stopReception();
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, "Error stopping Ethernet packet reception", e);
    }

    if (log.isLoggable(Level.FINE))
    {
      log.fine("Ethernet packet reception thread '" + Thread.currentThread().getName() + "' stopping");
    }
  }

  public void receivePacket(byte[] packet)
  {
    receivePacket(packet, packet.length);
  }

  public void receivePacket(byte[] packet, int bytesReceived)
  {
    // Listener exceptions are caught and logged here, so they never reach the reading loop.
    try
    {
      if (listener != null)
      {
        listener.receivePacket(packet, bytesReceived);
      }
    }
    catch (Exception e)
    {
      log.log(Level.SEVERE, "Error in Ethernet packet reception thread (receivePacket)", e);
    }
  }

  /**
   * Copies the packet into a zero-filled 60-byte buffer; for example, a 42-byte packet gains 18
   * trailing zero bytes. The input must be at most 60 bytes long.
   */
  protected static byte[] pad(byte[] packet)
  {
    byte[] padded = new byte[60];
    System.arraycopy(packet, 0, padded, 0, packet.length);
    return padded;
  }

  protected abstract void open() throws Exception;

  // a blocking open loop
  protected abstract void startReception() throws Exception;

  /**
   * Called from both commStop and the end of run, so it may run twice for one session.
   */
  protected abstract void stopReception() throws Exception;

  protected abstract void send(byte[] packet,int packetLen) throws Exception;

  protected abstract void close() throws Exception;

  /**
   * Fills the caller's array, which the subclasses here size at 6 bytes.
   */
  public abstract void getAddress(byte[] macAddress)
    throws Exception;


  // Static fields ---------------------------------------------------------------

  protected static final Logger log = Logger.getLogger("plat.ethernet");
  protected static final Lexicon lex = Lexicon.make("platBacnet");

  /**
   * The escaped form is what isNoneAdapter compares adapter names against.
   */
  private static final String NONE_ADAPTER_NAME = SlotPath.escape(lex.getText("ethernet.adapter.none"));

  /**
   * A read result that subclass loops treat as an end-of-reception signal rather than as a frame
   * length.
   */
  static final int STOP_RECEPTION_LOOP = -2;

  /**
   * 0x800 is 2048 bytes; it sets both the driver receive buffer and each read buffer, which
   * exceeds the largest frame that is kept (1500 + 14 bytes).
   */
  static final int DEFAULT_RECEIVE_BUFFER_SIZE = 0x00000800;
  static final int RECEPTION_PAUSE_MS = 5000;
  static final int TERMINATION_PAUSE_MS = 10000;
  private static final String BACNET_STACK_LINK_ETHERNET_DRIVER_OPEN_FAILED =
    "Ethernet driver failed to open";
  private static final String BACNET_STACK_LINK_ETHERNET_DRIVER_CLOSE_FAILED =
    "Ethernet driver failed to close";

  // Private/protected  instance fields -----------------------------------------

  private String adapterName;

  /**
   * -1 means not open; run and the subclasses test it before any driver access.
   */
  protected long deviceHandle = -1;

  private boolean alive = false;
  private int threadsStarted = 0;
  private Thread receptionThread = null;
  protected long activeReceptionThreadID = 0; // value is thread id of the only active reception thread, 0 means we don't have reception thread

  private EthernetListener listener = null;

  /**
   * Replaced by the subclass constructors; it selects the receive filter and outgoing frame
   * preparation.
   */
  protected EthernetFilter etherType = EthernetFilter.BACNET;
}
