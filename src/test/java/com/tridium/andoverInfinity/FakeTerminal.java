/*
 * Plays the controller's end of a loopback serial port on a daemon thread. Bytes are gathered
 * until take(30) returns nothing, each burst is logged in heard, and the screens function's answer
 * is sent back.
 */
package com.tridium.andoverInfinity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.UnaryOperator;

import com.tridium.platSerial.BLoopbackPort;

/** The controller's end of a loopback serial port: answers what it hears with screen bytes. */
class FakeTerminal
  extends Thread
{
  FakeTerminal(BLoopbackPort port, UnaryOperator<String> screens)
  {
    this.port = port;
    this.screens = screens;
    setDaemon(true);
    start();
  }

  public void run()
  {
    StringBuilder in = new StringBuilder();
    try
    {
      while (!stop)
      {
        int b = port.take(30);
        // A negative value means nothing arrived in time, which ends the current burst.
        if (b >= 0) { in.append((char)b); continue; }
        if (in.length() == 0) continue;
        heard.add(in.toString());
        String reply = screens.apply(in.toString());
        in.setLength(0);
        // A null reply leaves the request unanswered.
        if (reply != null) port.send(reply.getBytes());
      }
    }
    catch (InterruptedException e) {}
  }

  void close() { stop = true; }

  final List<String> heard = new CopyOnWriteArrayList<>();
  private final BLoopbackPort port;
  private final UnaryOperator<String> screens;
  /**
   * Volatile, so a close call from the test thread stops the loop.
   */
  private volatile boolean stop;
}
