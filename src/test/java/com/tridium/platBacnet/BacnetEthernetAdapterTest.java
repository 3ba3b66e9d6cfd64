/*
 * LoopbackAdapter replaces the native driver with an in-memory wire. send queues a padded copy of
 * each packet, and startReception polls that queue and passes each frame to receivePacket until
 * stopReception sets the flag. Because startReception loops until stopped and commStart still
 * returns, reception runs on its own thread. The test checks three things: a listener receives
 * each frame's length, removing a different listener object leaves it registered, and commStop
 * ends reception.
 */
package com.tridium.platBacnet;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class BacnetEthernetAdapterTest
{
  /** Stands for the native packet driver: what is sent comes back on reception. */
  static class LoopbackAdapter extends BacnetEthernetAdapter
  {
    LoopbackAdapter() { super("en0"); }
    final BlockingQueue<byte[]> wire = new LinkedBlockingQueue<>();
    volatile boolean stopped;
    /**
     * deviceHandle marks the adapter as open with 1 and as closed with -1.
     */
    protected void open() { deviceHandle = 1; }
    protected void startReception() throws Exception
    {
      while (!stopped)
      {
        // The 20 ms poll timeout lets the loop see the stopped flag within about that long, even
        // when no frame arrives.
        byte[] frame = wire.poll(20, TimeUnit.MILLISECONDS);
        if (frame != null) receivePacket(frame);
      }
    }
    protected void stopReception() { stopped = true; }
    /**
     * pad lengthens short packets; both the 3-byte and the 1-byte packet arrive with length 60.
     */
    protected void send(byte[] packet, int packetLen) { wire.add(pad(packet)); }
    protected void close() { deviceHandle = -1; }
    public void getAddress(byte[] macAddress) {}
  }

  @Test
  void receptionThreadHandsSentFramesToTheListenerUntilStopped() throws Exception
  {
    LoopbackAdapter adapter = new LoopbackAdapter();
    BlockingQueue<Integer> received = new LinkedBlockingQueue<>();
    EthernetListener listener = (packet, len) -> received.add(len);
    adapter.addListener(listener);
    adapter.commStart();
    adapter.sendPacket(new byte[] { 1, 2, 3 });
    assertEquals(60, received.poll(5, TimeUnit.SECONDS));

    // A new lambda is a different object from the registered one, so this removal matches nothing
    // and the next frame is still delivered.
    adapter.removeListener((packet, len) -> {});
    adapter.sendPacket(new byte[] { 4 });
    assertEquals(60, received.poll(5, TimeUnit.SECONDS), "only the listener itself removes it");

    adapter.removeListener(listener);
    adapter.sendPacket(new byte[] { 5 });
    // Nothing arriving within 200 ms shows that the removed listener gets no further frames.
    assertNull(received.poll(200, TimeUnit.MILLISECONDS));
    adapter.commStop();
    assertTrue(adapter.stopped);
  }
}
