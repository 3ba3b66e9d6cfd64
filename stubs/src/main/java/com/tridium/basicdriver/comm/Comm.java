// Stand-in for the host's basic-driver comm stack: a transmitter, a receiver thread, request/response matching with timeout and retries, and unsolicited listeners.
package com.tridium.basicdriver.comm;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.UnsolicitedMessageListener;
import com.tridium.basicdriver.message.Message;
import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.sys.BRelTime;

public abstract class Comm
{
  public Comm(BBasicNetwork network, CommReceiver receiver, CommTransmitter transmitter)
  {
    this.network = network;
    this.receiver = receiver;
    this.transmitter = transmitter;
    receiver.setComm(this);
    transmitter.setComm(this);
  }

  public Comm(BBasicNetwork network, CommReceiver receiver) { this(network, receiver, new CommTransmitter()); }

  /** Open the medium and hand its streams to the receiver and transmitter. */
  protected abstract void open() throws IOException;

  protected abstract void close();

  public BBasicNetwork getNetwork() { return network; }
  public CommReceiver getCommReceiver() { return receiver; }
  public CommTransmitter getCommTransmitter() { return transmitter; }
  public boolean isActive() { return active; }

  public synchronized void start() throws IOException
  {
    if (active) return;
    open();
    active = true;
    thread = new Thread(this::receiveLoop, "CommRx:" + network.getName());
    thread.setDaemon(true);
    thread.start();
  }

  public synchronized void stop()
  {
    if (!active) return;
    active = false;
    if (thread != null) thread.interrupt();
    thread = null;
    close();
  }

  public void registerListener(UnsolicitedMessageListener l) { if (!listeners.contains(l)) listeners.add(l); }

  public void unregisterListener(UnsolicitedMessageListener l) { listeners.remove(l); }

  /** Send and wait for the response, retrying retryCount times; null when none came. */
  public Message transmit(Message msg, BRelTime responseTimeout, int retryCount)
  {
    if (!active) return null;
    synchronized (txLock)
    {
      long timeout = Math.max(1, responseTimeout == null ? 0 : responseTimeout.getMillis());
      for (int attempt = 0; attempt <= Math.max(0, retryCount); attempt++)
      {
        synchronized (rxLock)
        {
          response = null;
          waiting = true;
        }
        transmitter.writeMessage(msg);
        synchronized (rxLock)
        {
          long end = System.currentTimeMillis() + timeout;
          try
          {
            while (response == null && System.currentTimeMillis() < end)
              rxLock.wait(Math.max(1, end - System.currentTimeMillis()));
          }
          catch (InterruptedException e)
          {
            Thread.currentThread().interrupt();
            waiting = false;
            return null;
          }
          waiting = false;
          if (response != null) return msg.toResponse(response);
        }
      }
      return null;
    }
  }

  /** Send and wait for nothing. */
  public void transmitNoResponse(Message msg)
  {
    if (!active) return;
    synchronized (txLock) { transmitter.writeMessage(msg); }
  }

  public void transmit(Message msg) { transmitNoResponse(msg); }

  public void handleFailedTransmit(Message msg, Exception e)
  {
    network.getLog().error("transmit failed: " + msg.toDebugString(), e);
  }

  /** A frame came: the answer to the waiting request, else to the unsolicited listeners. */
  protected void received(ReceivedMessage m)
  {
    synchronized (rxLock)
    {
      if (waiting && response == null && !m.isUnsolicited())
      {
        response = m;
        rxLock.notifyAll();
        return;
      }
    }
    for (UnsolicitedMessageListener l : listeners) l.receiveMessage(m);
  }

  private void receiveLoop()
  {
    while (active)
    {
      try
      {
        ReceivedMessage m = receiver.receive();
        if (m != null) received(m);
        else if (receiver.getInputStream() == null || !active) return;
        else Thread.sleep(10);
      }
      catch (Exception e)
      {
        if (!active) return;
        network.getLog().error("receive failed", e);
        try { Thread.sleep(100); } catch (InterruptedException ie) { return; }
      }
    }
  }

  private final BBasicNetwork network;
  private final CommReceiver receiver;
  private final CommTransmitter transmitter;
  private final List<UnsolicitedMessageListener> listeners = new CopyOnWriteArrayList<>();
  private final Object txLock = new Object();
  private final Object rxLock = new Object();
  private ReceivedMessage response;
  private boolean waiting;
  private volatile boolean active;
  private Thread thread;
}
