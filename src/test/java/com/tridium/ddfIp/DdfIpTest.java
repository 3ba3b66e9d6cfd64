/*
 * Exercises the ddfIp communicators through small Launcher stations and through direct
 * construction. It covers the host adapter listing, resolving a description-only adapter, UDP
 * requests sent to a device address or else to the sendTo address, TCP socket binding, TCP timeout
 * and reconnect, and multicast group joins. Loopback datagram and server sockets play the peers.
 * The Echo request completes a future from processReceive or processTimeout, so a test can wait on
 * the outcome with a bound. Each station's components are stopped through stop() so that their
 * threads end.
 */
package com.tridium.ddfIp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfRawTransmitRequest;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddfIp.comm.BDdfIpAdapter;
import com.tridium.ddfIp.comm.BDdfIpAddressPort;
import com.tridium.ddfIp.comm.BDdfIpCommunicator;
import com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator;
import com.tridium.ddfIp.udp.comm.BDdfUdpMulticastHelper;
import com.tridium.ddfIp.udp.comm.BDdfUdpReceiver;
import com.tridium.ddfIp.udp.comm.singleTransaction.BDdfUdpSitCommunicator;
import com.tridium.ddfIp.udp.identify.BIDdfUdpDeviceId;

/** The dev-driver IP communicators: host adapters, UDP and TCP transactions against loopback peers. */
class DdfIpTest
{
  @Test
  void stationListsHostAdaptersAndTheEditorKeepsTheDefaultAdapter() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    int errors = l.run(Files.newBufferedReader(Paths.get("examples/ip-drivers.station")));
    // The components are stopped before any assert, so a failing assert does not leave them
    // running.
    stop(l);
    String text = buf.toString("UTF-8");
    assertEquals(0, errors, text);
    // The regex allows a numbered adapter slot and any whitespace, and expects the loopback
    // adapter lo at 127.0.0.1.
    assertTrue(text.matches("(?s).*/Ip/Udp/hostIpAdapters/adapter\\d*  ddfIp:DdfIpAdapter\\s+adapterId = lo\\s+description = lo\\s+ipAddress = 127.0.0.1.*"), text);
    // The editor's saved adapter has every field at its default.
    assertTrue(text.contains("saved: ddfIp:DdfIpAdapter {adapterId=[***DEFAULT***], description=[***DEFAULT***], ipAddress=[***DEFAULT***]}"), text);
  }

  @Test
  void descriptionOnlyAdapterIsResolvedAgainstTheHostAdaptersAndTcpBindsOnTheAdapter() throws Exception
  {
    Launcher l = station("");
    BDdfUdpSitCommunicator c = (BDdfUdpSitCommunicator)l.getStation().get("Comm");
    // "LO" resolves to the adapter id "lo", so the description match ignores case.
    c.getNetworkInterface().becomeDescriptionOnlyAdapter("LO");
    BDdfIpAdapter a = c.getNetworkAdapter();
    assertEquals("lo", a.getAdapterId());
    assertEquals(InetAddress.getByName("127.0.0.1"), a.getInetAddress());
    // A copy is kept before the interface is changed below, and is used later for the TCP socket.
    BDdfIpAdapter lo = (BDdfIpAdapter)a.newCopy();
    c.getNetworkInterface().becomeDescriptionOnlyAdapter("no such adapter");
    // A description that matches no host adapter fails when its address is looked up.
    assertThrows(UnknownHostException.class, () -> c.getNetworkAdapter().getInetAddress());
    stop(l);

    // a TCP socket on a host adapter binds its address and the first free port of the dynamic range
    try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress()))
    {
      BDdfTcpMutCommunicator t = new BDdfTcpMutCommunicator();
      // The TCP communicator gets the resolved loopback adapter, so its socket binds on that
      // adapter's address.
      t.getNetworkInterface().copyFrom(lo);
      t.getTcpIpComm().getDestinationAddress().setIpAddress("127.0.0.1");
      t.getTcpIpComm().getDestinationAddress().setIpPort(server.getLocalPort());
      try (Socket s = t.getTcpIpComm().createSocket())
      {
        // The local port is at or above MIN_DYNAMIC_PORT.
        assertTrue(s.getLocalPort() >= BDdfIpCommunicator.MIN_DYNAMIC_PORT, "port " + s.getLocalPort());
      }
    }
  }

  @Test
  void udpRequestGoesToItsDeviceAddressElseTheSendToAddressAndTheReplyAnswersIt() throws Exception
  {
    try (DatagramSocket peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
         DatagramSocket device = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
    {
      // The request below has no device id, so it goes to this sendTo address, which is the peer's
      // port.
      Launcher l = station("set /Comm.transmitter.sendToAddress.ipAddress 127.0.0.1\nset /Comm.transmitter.sendToAddress.ipPort " + peer.getLocalPort() + "\n");
      BDdfUdpSitCommunicator c = (BDdfUdpSitCommunicator)l.getStation().get("Comm");
      Echo req = new Echo("ping");
      c.communicate(req);
      DatagramPacket p = new DatagramPacket(new byte[100], 100);
      peer.setSoTimeout(5000);
      // The 5 s timeout makes a lost datagram fail the test instead of hanging it.
      peer.receive(p);
      assertEquals("ping", new String(p.getData(), 0, p.getLength()));
      // The reply goes back to the source address of the received datagram, which is the
      // communicator's socket.
      peer.send(new DatagramPacket("pong".getBytes(), 4, p.getSocketAddress()));
      // The UDP frame adds its origination port, so the answer names the peer that replied.
      assertEquals("pong from " + peer.getLocalPort(), req.answer.get(5, TimeUnit.SECONDS));

      BDdfRawTransmitRequest raw = new BDdfRawTransmitRequest("hi".getBytes());
      // The device id supplies its own UDP address, which is used instead of the sendTo address.
      raw.setDeviceId(new UdpId(device.getLocalPort()));
      c.communicate(raw);
      device.setSoTimeout(5000);
      device.receive(p);
      assertEquals("hi", new String(p.getData(), 0, p.getLength()));
      stop(l);
    }
  }

  /**
   * A device id for the UDP communicator that always gives a loopback address with the stored
   * port.
   */
  static class UdpId extends BDdfIdParams implements BIDdfUdpDeviceId
  {
    UdpId(int port) { this.port = port; }
    public BDdfIpAddressPort getUdpAddress() { return new BDdfIpAddressPort("127.0.0.1", port); }
    final int port;
  }

  @Test
  void tcpRequestTimesOutOnTheNullReceiverAndTheManagerReconnectsAfterThePeerCloses() throws Exception
  {
    try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress()))
    {
      // accept waits for up to 15 s for the communicator to connect.
      server.setSoTimeout(15000);
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      assertEquals(0, l.run(new StringReader(
        "add /TcpIp com.tridium.platform.tcpip.BTcpIpPlatformService\n" +
        "add /Comm com.tridium.ddfIp.tcp.comm.multipleTransaction.BDdfTcpMutCommunicator\n" +
        "set /Comm.tcpIpComm.destinationAddress.ipAddress 127.0.0.1\n" +
        "set /Comm.tcpIpComm.destinationAddress.ipPort " + server.getLocalPort() + "\nstart\n")));
      BDdfTcpMutCommunicator c = (BDdfTcpMutCommunicator)l.getStation().get("Comm");
      Echo req = new Echo("one");
      c.communicate(req);
      try (Socket s = server.accept())
      {
        assertEquals("one", read(s, 3));
        s.getOutputStream().write("answer".getBytes());
        // The peer's bytes do not reach processReceive, so the request ends in processTimeout.
        assertEquals("timeout", req.answer.get(5, TimeUnit.SECONDS));
      }
      // The first socket was closed when its try block ended. This second accept waits for the
      // communicator to connect again on its own, before anything is sent.
      try (Socket s = server.accept())
      {
        c.communicate(new BDdfRawTransmitRequest("two".getBytes()));
        assertEquals("two", read(s, 3));
      }
      stop(l);
    }
  }

  @Test
  void multicastSocketJoinsTheGroupsAndFaultsOnABadOne() throws Exception
  {
    BDdfUdpSitCommunicator c = new BDdfUdpSitCommunicator();
    BDdfUdpMulticastHelper m = new BDdfUdpMulticastHelper();
    c.add("multicast", m);
    m.setJaceIpAddress("127.0.0.1");
    // Port 0 lets the socket take a free port.
    m.setJaceUdpPort(0);
    BVector groups = new BVector();
    groups.add(null, BString.make("239.255.0.1"));
    m.setUdpGroupAddresses(groups);
    // Creating the socket joins the configured groups.
    MulticastSocket s = m.getSocket();
    assertNotNull(s);
    assertEquals(BStatus.ok, m.getStatus());

    groups = new BVector();
    groups.add(null, BString.make("10.0.0.1"));
    m.setUdpGroupAddresses(groups);
    assertEquals(BStatus.fault, m.getStatus());
    assertTrue(m.getFaultCause().getFormat().contains("InvalidMulticastGroup"), m.getFaultCause().getFormat());
    m.closeSocket();
  }

  private static Launcher station(String sets) throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, l.run(new StringReader(
      "add /TcpIp com.tridium.platform.tcpip.BTcpIpPlatformService\n" +
      "add /Comm com.tridium.ddfIp.udp.comm.singleTransaction.BDdfUdpSitCommunicator\n" + sets + "start\n")));
    return l;
  }

  /**
   * Each of the station's child components is stopped.
   */
  private static void stop(Launcher l) { for (BComponent c : l.getStation().getChildComponents()) c.stop(); }

  private static String read(Socket s, int n) throws Exception
  {
    s.setSoTimeout(15000);
    // readNBytes blocks until n bytes or end of stream arrive, and the socket timeout limits the
    // wait to 15 s.
    return new String(s.getInputStream().readNBytes(n));
  }

  /** A request that takes the first frame as its answer. */
  static class Echo extends BDdfRequest
  {
    Echo(String out) { this.out = out.getBytes(); }
    public byte[] toByteArray() { return out; }
    public BIDdfResponse processReceive(IDdfDataFrame f)
    {
      String s = new String(f.getFrameBytes(), 0, f.getFrameSize());
      // Only UDP frames carry an origination port, and it is added to the answer.
      if (f instanceof BDdfUdpReceiver.UdpReceiveFrame) s += " from " + ((BDdfUdpReceiver.UdpReceiveFrame)f).getUdpOriginationPort();
      answer.complete(s);
      // The text has already been recorded, so an empty response is returned.
      return new BDdfResponse();
    }
    public void processTimeout() { answer.complete("timeout"); }
    final byte[] out;
    /**
     * The first of processReceive or processTimeout sets the answer, and later complete calls
     * leave it unchanged.
     */
    final CompletableFuture<String> answer = new CompletableFuture<>();
  }
}
