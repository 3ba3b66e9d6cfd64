/*
 * Runs a McQuay network on a loopback serial port inside a launched station. A chiller thread
 * reads each request off the port and sends a scripted reply, so sendSync can be checked for
 * reads, writes and timeouts. Late replies must reach the unsolicited handler. Separate checks
 * cover the poll scheduler and the async and write workers.
 */
package com.tridium.mcquay;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.driver.util.BPollFrequency;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Launcher;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tridium.basicdriver.util.BIBasicPollable;
import com.tridium.mcquay.messages.McQuayReadRequest;
import com.tridium.mcquay.messages.McQuayReadResponse;
import com.tridium.mcquay.messages.McQuayWriteRequest;
import com.tridium.platSerial.BLoopbackPort;

/** A McQuay trunk on a loopback port: register requests out, replies in, polls and workers of the basic driver. */
class McQuayNetworkTest
{
  /**
   * A pollable that only counts poll calls and asks for the fast rate, so the scheduler's
   * fast-rate setting alone decides how often it runs.
   */
  public static class BCounter extends BComponent implements BIBasicPollable
  {
    final AtomicInteger polls = new AtomicInteger();
    public void poll() { polls.incrementAndGet(); }
    public BPollFrequency getPollFrequency() { return BPollFrequency.fast; }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BCounter.class);
  }

  /**
   * The loopback port is registered as COM1 and the network is pointed at it; starting the station
   * opens it under the network's name.
   */
  BLoopbackPort port = new BLoopbackPort();
  BMcQuayNetwork net = new BMcQuayNetwork();
  Launcher launcher;

  @BeforeEach
  void start() throws Exception
  {
    launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BLoopbackPort.BService ports = new BLoopbackPort.BService();
    ports.add("COM1", port);
    launcher.getStation().add("Ports", ports);
    net.getSerialPortConfig().setPortName("COM1");
    // A 300 ms timeout with no retries gives each request one attempt and keeps the timeout case
    // short.
    net.setResponseTimeout(BRelTime.make(300));
    net.setRetryCount(0);
    launcher.getStation().add("McQuay", net);
    assertEquals(0, launcher.run(new StringReader("start")));
  }

  @AfterEach
  void stop() { launcher.getStation().stop(); }

  /** The chiller's end: read the request, then answer. */
  String answer(String reply) throws Exception
  {
    StringBuilder req = new StringBuilder();
    // Waits up to 2 s for the first byte, then keeps reading until take returns a negative value
    // with the 100 ms wait, so a whole request is collected as one string.
    for (int b; (b = port.take(req.length() == 0 ? 2000 : 100)) >= 0; ) req.append((char)b);
    // A null reply leaves the request unanswered, which the timeout case relies on.
    if (reply != null) port.send(reply.getBytes());
    return req.toString();
  }

  /** The receiver starts each frame afresh, so a request's reply counts only once the receiver waits on the port. */
  void listening() throws Exception { for (int i = 0; i < 1000 && port.readers.get() == 0; i++) Thread.sleep(10); }

  @Test
  void readAndWriteRegistersThroughTheSerialPort() throws Exception
  {
    assertTrue(port.isOpen());
    assertEquals("McQuay", port.getOwner());
    assertFalse(net.isDown());

    StringBuilder sent = new StringBuilder();
    Thread chiller = new Thread(() -> { try { sent.append(answer(" B1A2B")); } catch (Exception e) { } });
    // The receiver must already be waiting before the chiller can reply, or the reply would not
    // count for this request.
    listening();
    chiller.start();
    McQuayReadResponse rsp = (McQuayReadResponse)net.sendSync(new McQuayReadRequest(2, 0x12, 0x34, "0A", "77"));
    chiller.join();
    // The request's unit, register and text arguments appear in the sent frame, and the reply "
    // B1A2B" yields the value 0x1A2B.
    assertEquals(" A17712340A", sent.toString());
    assertNotNull(rsp);
    assertFalse(rsp.isError());
    assertEquals(0x1A2B, rsp.getValue());

    // The write's reply " 8" comes back as a read response carrying exception code 2.
    chiller = new Thread(() -> { try { answer(" 8"); } catch (Exception e) { } });
    listening();
    chiller.start();
    McQuayReadResponse w = (McQuayReadResponse)net.sendSync(new McQuayWriteRequest(1, 2, "0B", "77", 5));
    chiller.join();
    assertEquals(2, w.exceptionCode);
  }

  @Test
  void aReplyAfterTheTimeoutGoesToTheUnsolicitedHandler() throws Exception
  {
    Thread chiller = new Thread(() -> { try { answer(null); } catch (Exception e) { } });
    listening();
    chiller.start();
    // sendSync returns null when nothing arrives within 300 ms. The late " 1" sent afterwards must
    // be counted by the unsolicited handler, which is polled for up to 10 s.
    assertNull(net.sendSync(new McQuayReadRequest(1, 1, 1, "01", "77")), "no reply in time");
    chiller.join();
    port.send(" 1".getBytes());
    for (int i = 0; i < 500 && net.getUnsolicitedReceiveHandler().getUnsolicitedMessageCount() == 0; i++) Thread.sleep(20);
    assertEquals(1, net.getUnsolicitedReceiveHandler().getUnsolicitedMessageCount());
  }

  @Test
  void pollsRunWhileTheNetworkIsEnabledAndWorkersOnlyWhileRunning() throws Exception
  {
    BCounter c = new BCounter();
    // A 20 ms fast rate lets three polls arrive well within the 10 s wait.
    net.getPollScheduler().setFastRate(BRelTime.make(20));
    net.getPollScheduler().subscribe(c);
    for (int i = 0; i < 1000 && c.polls.get() < 3; i++) Thread.sleep(10);
    assertTrue(c.polls.get() >= 3, "polled " + c.polls);

    net.setEnabled(false);
    // The 60 ms pause lets any poll already under way finish before the count is taken; no further
    // poll may land in the next 200 ms.
    Thread.sleep(60);
    int before = c.polls.get();
    Thread.sleep(200);
    assertEquals(before, c.polls.get(), "a disabled network is not polled");

    AtomicInteger ran = new AtomicInteger();
    // Both workers still run tasks while the network is disabled. Once the async worker is
    // stopped, postAsync throws NotRunningException.
    net.postAsync(ran::incrementAndGet);
    net.postWrite(ran::incrementAndGet);
    for (int i = 0; i < 100 && ran.get() < 2; i++) Thread.sleep(10);
    assertEquals(2, ran.get());
    net.getAsyncWorker().stop();
    assertThrows(NotRunningException.class, () -> net.postAsync(ran::incrementAndGet));
  }
}
