/*
 * A Coprocessor port answers every frame the state machine writes with an ACK frame. The state
 * machine runs on its own thread against this port, with an rx deque for received MS/TP frames and
 * a tx deque for frames to send. After it reaches CHECK_TRANSMIT or CHECK_RECEIVE, which marks the
 * end of configuration, the test injects unsolicited frames. An app receive frame must reach rxq.
 * OK_TO_SEND with the buffer bit clear or set must hold back or release queued frames. DEVICE_DOWN
 * must drop frames addressed to that device. The test also checks the bytes written for a sent
 * frame and the statistics file named after the trunk. A second test parses malformed frames
 * directly.
 */
package com.tridium.platMstp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import com.tridium.platSerial.BLoopbackPort;
import com.tridium.platSerial.BSerialPortHandle;

/** The enhanced MS/TP coprocessor link, against a coprocessor played by the test on a loopback port. */
class EmstpStateMachineTest
{
  /**
   * A prefix is ORed with a command in a frame's second byte; the command sits in the low 6 bits,
   * as the 0x3F masks in this test show.
   */
  static final int ACK = EmstpCommandPrefixEnum.ACK.getPrefix(), USOL = EmstpCommandPrefixEnum.USOL.getPrefix();

  /** Acknowledges every request, echoing its value with the buffer-available bit. */
  static class Coprocessor extends BLoopbackPort
  {
    final List<byte[]> written = new CopyOnWriteArrayList<>();

    /** Like a serial port, a block read returns the bytes that have come in. */
    public InputStream getInputStream()
    {
      InputStream in = super.getInputStream();
      return new FilterInputStream(in)
      {
        public int read(byte[] b, int off, int len) throws IOException
        {
          int n = 0;
          // The do-while blocks for at least one byte, then takes only bytes already queued. A
          // block read therefore returns a partial frame, as a serial port does, instead of
          // waiting for all len bytes.
          do b[off + n++] = (byte)in.read(); while (n < len && in.available() > 0);
          return n;
        }
      };
    }

    public OutputStream getOutputStream()
    {
      return new OutputStream()
      {
        public void write(int b) { write(new byte[] { (byte)b }, 0, 1); }
        public void write(byte[] b, int off, int len)
        {
          // Frames here are laid out as: byte 0 set to 1, then prefix|command, then a two-byte
          // payload length, then the payload. The first payload byte is a status byte, and 0x80 in
          // it is the buffer-available bit. The default reply echoes the request's first payload
          // byte with that bit set.
          byte[] f = Arrays.copyOfRange(b, off, off + len);
          written.add(f);
          int cmd = f[1] & 0x3F;
          if (cmd == EmstpCommandEnum.MSTP_GET_STATS.getCommand())
            send(new byte[] { 1, (byte)(ACK | cmd), 0, 3, (byte)0x80, 0x12, 0x34 });
          else if (cmd == EmstpCommandEnum.MSTP_APP_TX.getCommand())
            send(new byte[] { 1, (byte)(ACK | cmd), 0, 1, (byte)0x80 });
          else
            send(new byte[] { 1, (byte)(ACK | cmd), 0, 1, (byte)(0x80 | f[4]) });
        }
      };
    }
  }

  static void await(BooleanSupplier c) throws InterruptedException
  {
    // Polls every 50 ms for at most 100 tries, about 5 seconds, then asserts, so a condition that
    // never holds fails the test.
    for (int i = 0; i < 100 && !c.getAsBoolean(); i++) Thread.sleep(50);
    assertTrue(c.getAsBoolean());
  }

  @Test
  void configuresTheCoprocessorThenCarriesAppFramesBothWays() throws Exception
  {
    Coprocessor port = new Coprocessor();
    LinkedBlockingDeque<MstpFrame> rxq = new LinkedBlockingDeque<>();
    LinkedBlockingDeque<EmstpFrame> txq = new LinkedBlockingDeque<>();
    // Adding the process id gives each test process its own statistics file name in the temporary
    // directory.
    String trunk = "emstpTest" + ProcessHandle.current().pid();
    EmstpStateMachine sm = new EmstpStateMachine(new BSerialPortHandle(port), rxq, txq, trunk, new EmstpStats());
    sm.setBaudRate(BBacnetMstpBaudRate.baud76800);
    sm.setBytesPerSec(7680);
    sm.setAddress(5);
    sm.setMaxMaster(127);
    sm.setMaxInfoFrames(1);
    sm.setUsageTimeout(20);
    sm.setTxThrottle(0);
    Thread t = new Thread(sm);
    t.start();
    try
    {
      await(() -> sm.state == EmstpStateEnum.CHECK_TRANSMIT || sm.state == EmstpStateEnum.CHECK_RECEIVE);
      assertEquals(5, sm.getAddress());
      // The baud rate reaching the loopback port shows the configuration was applied to the port.
      assertEquals(BBacnetMstpBaudRate.baud76800, port.getBaudRate());

      // a frame from station 33 expecting a reply
      port.send(new byte[] { 1, (byte)(USOL | EmstpCommandEnum.MSTP_APP_RX.getCommand()), 0, 5, (byte)0x80, 33, 1, (byte)0xAA, (byte)0xBB });
      // The payload is status 0x80, source address 33, an expecting-reply flag of 1, then data AA
      // BB.
      MstpFrame in = rxq.poll(5, TimeUnit.SECONDS);
      assertEquals(33, in.getAddr());
      assertTrue(in.getDataExpectingReply());
      assertArrayEquals(new byte[] { (byte)0xAA, (byte)0xBB }, in.getData());

      // no buffer: frames wait; device 9 goes down and its frame is dropped; then the buffer frees
      port.send(new byte[] { 1, (byte)(USOL | EmstpCommandEnum.MSTP_OK_TO_SEND.getCommand()), 0, 1, 0 });
      // OK_TO_SEND with status 0 clears bufferAvailable, so frames added to txq stay queued.
      await(() -> !sm.bufferAvailable);
      txq.add(appFrame(9, 1));
      txq.add(appFrame(7, 2));
      port.send(new byte[] { 1, (byte)(USOL | EmstpCommandEnum.MSTP_DEVICE_DOWN.getCommand()), 0, 1, 9 });
      // After DEVICE_DOWN for address 9, the queue drops from two frames to one; the frame for 7
      // remains.
      await(() -> txq.size() == 1);
      port.send(new byte[] { 1, (byte)(USOL | EmstpCommandEnum.MSTP_OK_TO_SEND.getCommand()), 0, 1, (byte)0x80 });
      // Status 0x80 sets the buffer-available bit again, and the frame for 7 is sent, draining
      // txq.
      await(txq::isEmpty);
      byte[] sent = port.written.stream().filter(f -> (f[1] & 0x3F) == EmstpCommandEnum.MSTP_APP_TX.getCommand()).findFirst().get();
      // The REQ prefix adds no bits here, since the second byte equals the bare command. The
      // payload of length 4 is 0, address 7, expecting-reply 1 and data 2.
      assertArrayEquals(new byte[] { 1, (byte)EmstpCommandEnum.MSTP_APP_TX.getCommand(), 0, 4, 0, 7, 1, 2 }, sent);

      Path stats = Path.of(System.getProperty("java.io.tmpdir"), trunk);
      // pollStatistics sends GET_STATS. The reply's bytes after the status byte, 12 34, appear in
      // the file, and the tx queue size reads 0 because it was drained.
      sm.pollStatistics();
      await(() -> Files.exists(stats));
      String text = Files.readString(stats);
      assertTrue(text.startsWith("coprocessorStats : 12 34\n"), text);
      assertTrue(text.contains("emstpTxqSize     : 0"), text);
      // The file is deleted so that the temporary directory does not collect stale statistics
      // files.
      Files.delete(stats);
    }
    finally
    {
      // Setting done asks the state machine's loop to end; the join waits at most 5 seconds.
      sm.done = true;
      t.join(5000);
    }
  }

  /**
   * Builds a REQ MSTP_APP_TX frame carrying one data byte; the given address is written as the
   * second payload byte of the sent frame.
   */
  static EmstpFrame appFrame(int addr, int data)
  {
    MstpFrame m = new MstpFrame();
    m.setSrcAddr(addr);
    m.setDataExpectingReply(true);
    m.setData(new byte[] { (byte)data });
    return new EmstpFrame(EmstpCommandPrefixEnum.REQ, EmstpCommandEnum.MSTP_APP_TX, m);
  }

  @Test
  void aFrameThatIsCutShortOrNotEmstpReadsAsUnknown() throws Exception
  {
    int rx = USOL | EmstpCommandEnum.MSTP_APP_RX.getCommand();
    // The length field says 4, but only 3 payload bytes follow. The status byte 0x81 is still
    // read: its top bit means buffer available, and its low bits give status 1.
    EmstpFrame f = new EmstpFrame(new BufferedInputStream(new ByteArrayInputStream(new byte[] { 1, (byte)rx, 0, 4, (byte)0x81, 2, 3 })));
    f.readResponse();
    assertEquals(EmstpCommandEnum.MSTP_COMMAND_UNKNOWN, f.getCommand());
    assertTrue(f.isBufferAvailable());
    assertEquals(1, f.getStatusByte());

    // A first byte of 2 instead of 1 is not an EMSTP frame, so the command also reads unknown.
    f = new EmstpFrame(new BufferedInputStream(new ByteArrayInputStream(new byte[] { 2, (byte)rx, 0, 1, 0 })));
    f.readResponse();
    assertEquals(EmstpCommandEnum.MSTP_COMMAND_UNKNOWN, f.getCommand());
  }
}
