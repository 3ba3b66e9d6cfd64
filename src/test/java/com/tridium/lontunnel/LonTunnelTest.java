package com.tridium.lontunnel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.lonworks.BLonNetwork;
import javax.baja.sys.Launcher;

import com.tridium.lonworks.loncomm.NAppBuffer;
import com.tridium.lonworks.loncomm.NLonComm;
import com.tridium.tunnel.BTunnelService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A remote tool's LON frames pass through the station's tunnel to the LON network's adapter and back. */
class LonTunnelTest
{
  /** The frames the adapter stand-in sent; it answers each request with a success response. */
  final List<byte[]> sent = new CopyOnWriteArrayList<>();
  final NLonComm adapter = new NLonComm()
  {
    protected NAppBuffer transmit(NAppBuffer msg)
    {
      byte[] req = msg.toNetworkBytes();
      sent.add(req);
      // Frames that are not requests get no answer.
      if (!msg.isRequest()) return null;
      // the local node's status: version 0x10, model 0x08; any other request gets its data back
      byte[] data = msg.getCode() == 0x51 ? new byte[] { 0,0,0,0,0,0,0,0,0,0, 2, 4, 0x10, 0, 8 } : msg.getData();
      // The response copies the request's 17-byte header, so addresses and tag carry over, then
      // data follows at byte 17.
      byte[] r = new byte[17 + data.length];
      System.arraycopy(req, 0, r, 0, 17);
      r[0] = 0x16;
      // Byte 1 holds the frame length less two: 17 header bytes plus 15 status bytes gives 30.
      r[1] = (byte)(r.length - 2);
      // The response sets the low bit of byte 3; the first test checks it.
      r[3] |= 0x01;
      // Byte 4 counts the code byte plus the data bytes.
      r[4] = (byte)(1 + data.length);
      // The response code keeps the low six bits of the request code and sets 0x20: 0x6D gives
      // 0x2D, 0x51 gives 0x31.
      r[16] = (byte)((msg.getCode() & 0x3F) | 0x20);
      System.arraycopy(data, 0, r, 17, data.length);
      return NAppBuffer.makeAppBuffer(r);
    }
  };

  Launcher launcher;
  Socket client;
  DataInputStream in;
  OutputStream out;

  @BeforeEach
  void connect() throws Exception
  {
    launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, launcher.run(Files.newBufferedReader(Paths.get("examples/lon.station"))));
    ((BLonNetwork)launcher.getStation().get("LonNetwork")).setLonComm(adapter);
    int port = ((BTunnelService)launcher.getStation().get("Tunnels")).getLocalPort();
    client = new Socket(InetAddress.getLoopbackAddress(), port);
    // A read that gets no answer fails after 5 seconds instead of hanging the test.
    client.setSoTimeout(5000);
    in = new DataInputStream(client.getInputStream());
    out = client.getOutputStream();
    // The client opens with a text line before any framed bytes.
    out.write("LON1\n".getBytes(StandardCharsets.UTF_8));
  }

  @AfterEach
  void close() throws Exception
  {
    client.close();
    launcher.getStation().stop();
  }

  /**
   * Builds a frame with a 17-byte header plus data: byte 1 is the length less two, byte 4 is one
   * plus the data count, byte 16 the code.
   */
  byte[] frame(int cmd, int b2, int b3, int addrType, int code, int... data)
  {
    byte[] f = new byte[17 + data.length];
    f[0] = (byte)cmd; f[1] = (byte)(f.length - 2); f[2] = (byte)b2; f[3] = (byte)b3;
    f[4] = (byte)(1 + data.length); f[5] = (byte)addrType; f[6] = 1; f[7] = (byte)0x85;
    f[16] = (byte)code;
    for (int i = 0; i < data.length; i++) f[17 + i] = (byte)data[i];
    return f;
  }

  byte[] exchange(byte[] f) throws Exception
  {
    // Two-byte length prefix, high byte zero, as receive reads it back with readUnsignedShort.
    out.write(new byte[] { 0, (byte)f.length });
    out.write(f);
    out.flush();
    return receive();
  }

  byte[] receive() throws Exception
  {
    byte[] r = new byte[in.readUnsignedShort()];
    in.readFully(r);
    return r;
  }

  @Test
  void clientRequestReachesTheAdapterAndTheAnswerComesBack() throws Exception
  {
    // read 2 bytes of a remote node's memory, tag 5
    byte[] r = exchange(frame(0x12, 0x65, 0x40, 1, 0x6D, 1, 0, 0, 2));
    // The adapter gets the client's frame unchanged.
    assertArrayEquals(frame(0x12, 0x65, 0x40, 1, 0x6D, 1, 0, 0, 2), sent.get(0));
    assertEquals(0x2D, r[16]);
    // The tag sits in the low four bits of byte 2: 0x65 gives 5.
    assertEquals(5, r[2] & 0x0F);
    assertEquals(1, r[3] & 0x01);

    // the virtual node's status comes from the local adapter's
    r = exchange(frame(0x22, 0x66, 0x40, 0, 0x51));
    assertEquals(0x51, sent.get(1)[16]);
    assertEquals(0x31, r[16]);
    // The status data starts at byte 17, so data bytes 12 and 14 sit at 29 and 31.
    assertEquals(0x10, r[29]);
    assertEquals(8, r[31]);
  }

  @Test
  void onlyAnswersToRequestsFromTheNetworkGoBack() throws Exception
  {
    exchange(frame(0x22, 0x66, 0x40, 0, 0x51));
    // Cleared so only frames from the steps below are counted.
    sent.clear();
    // a response with no request outstanding on its tag (4) is dropped
    out.write(new byte[] { 0, 17 });
    out.write(frame(0x12, 0x04, 0x41, 1, 0x2D));
    // a request from the network (tag 3) reaches the client, and its answer goes back through the adapter
    byte[] req = frame(0x16, 0x63, 0x40, 1, 0x0D, 7);
    // Feeds a frame in as if it arrived from the network.
    adapter.received(req);
    assertArrayEquals(req, receive());
    out.write(new byte[] { 0, 17 });
    out.write(frame(0x12, 0x03, 0x41, 1, 0x2D));
    out.flush();
    // The answer reaches the adapter asynchronously, so wait up to 2 seconds for it.
    for (int i = 0; i < 100 && sent.isEmpty(); i++) Thread.sleep(20);
    assertEquals(1, sent.size());
    // Only the answer on tag 3 went out; the response on tag 4 did not.
    assertEquals(3, sent.get(0)[2] & 0x0F);
  }
}
