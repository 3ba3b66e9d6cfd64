/*
 * Encodes PUP requests to bytes and checks their layout and checksum. It also builds reply frames
 * by hand and decodes them through a request's toResponse, and it reads two frames from a loopback
 * line with the comm receiver. frame is the shared helper: it writes unit, command, body and
 * checksum the way a device reply arrives, so each decoder sees a whole frame.
 */
package com.tridium.aapup.messages;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;

import org.junit.jupiter.api.Test;

import com.tridium.aapup.AaPupConst;
import com.tridium.aapup.comm.PupCommReceiverAccess;
import com.tridium.platSerial.BLoopbackPort;

/** PUP frames: request bytes with their checksum, and replies decoded by the request they answer. */
public class PupFrameTest
  implements AaPupConst
{
  /**
   * Builds a whole reply frame: unit, command byte, body, then the checksum. An int[] marks a
   * value written with writeInt, like the unit number, while any other Integer becomes a single
   * byte, so the caller picks each field's width.
   */
  public static PupReceivedMessage frame(int unit, int cmd, Object... body)
  {
    PupOutputStream out = PupOutputStream.make();
    out.writeInt(unit);
    out.writeByte(cmd);
    for (Object o : body)
    {
      if (o instanceof String) out.writeText((String)o);
      else if (o instanceof Float) out.writeFloat((Float)o);
      else if (o instanceof int[]) out.writeInt(((int[])o)[0]);
      else out.writeByte((Integer)o);
    }
    out.writeChecksum();
    return new PupReceivedMessage(out.toByteArray());
  }

  @Test
  void requestsCarryUnitCommandBodyAndAZeroSumChecksum()
  {
    // Unit 5 takes two bytes, 0 and 5, followed by the command. The final byte is the checksum
    // that brings the sum of all bytes to zero modulo 256.
    assertArrayEquals(new byte[] { 0, 5, CMD_HELLO, (byte)0xFA }, new PupHelloMessage(5).toBytes());
    byte[] bySerial = new PupHelloMessage(0x1234, true).toBytes();
    // Serial addressing adds bit 0x8000 to 0x1234, giving 0x9234, whose high byte 0x92 leads the
    // frame.
    assertEquals(0x92, bySerial[0] & 0xFF, "serial number addressing sets bit 0x8000");

    PupReadAttributeMessage read = new PupReadAttributeMessage(5, 0xFF00, "CT");
    read.setFetchNextFlag(true);
    // The body holds the attribute index 0xFF00 in two bytes, the name CT, and then the fetch-next
    // flag as 1.
    assertArrayEquals(new byte[] { 0, 5, CMD_READ_ATTRIBUTE, (byte)0xFF, 0, 'C', 'T', 1, (byte)0x62 }, read.toBytes());

    PupTimeSyncMessage sync = new PupTimeSyncMessage(5, BAbsTime.make(2024, BMonth.march, 9, 13, 45, 30, 0));
    sync.setHoliday(true);
    byte[] b = sync.toBytes();
    // The year fills bytes 3 and 4, high byte first.
    assertEquals(2024, ((b[3] & 0xFF) << 8) | (b[4] & 0xFF));
    assertArrayEquals(new byte[] { 3, 9, 13, 45, 30, 6, 1 }, java.util.Arrays.copyOfRange(b, 5, 12), "month, day, time, Saturday, holiday");
    assertTrue(sync.getResponseExpected());
    assertFalse(new PupTimeSyncMessage(false).getResponseExpected(), "a broadcast is not answered");
    assertFalse(new PupPassTokenMessage(2, 1).getResponseExpected());

    int sum = 0;
    for (byte x : b) sum += x & 0xFF;
    // Summing every byte, checksum included, leaves 0 in the low 8 bits.
    assertEquals(0, sum & 0xFF);
  }

  @Test
  void repliesAreDecodedByTheirCommand()
  {
    PupMessage req = new PupReadAttributeMessage(5, 0x0100, "CV");

    // The reply type comes from the command byte of the received frame, not from the request. The
    // flag byte 0x0A reads as time sync requested and version 8 supported, with token passing not
    // requested.
    PupAckResponse ack = (PupAckResponse)req.toResponse(frame(5, RSP_ACK, 3, 0x0A));
    assertEquals(3, ack.getNumberOfRegions());
    assertTrue(ack.isTimeSyncRequested());
    assertFalse(ack.isTokenPassRequested());
    assertTrue(ack.isVersion8Supported());

    // 65532 comes back whole, so the error number is read as unsigned.
    PupErrorResponse err = (PupErrorResponse)req.toResponse(frame(5, RSP_ERROR, new int[] { 65532 }, "no CV here"));
    assertEquals(65532, err.getErrorNumber());
    assertEquals("no CV here", err.getText());
    assertTrue(err.getError().endsWith("\nno CV here"));
    assertEquals("Unknown error code", err.codeToString(1));

    PupNumericDataResponse num = (PupNumericDataResponse)req.toResponse(frame(5, RSP_NUMERIC_DATA, (int)'C', (int)'V', 0x42, 0, 21.5f));
    assertEquals("CV", num.getAttributeName());
    assertEquals(0x42, num.getDataType());
    assertFalse(num.isLast());
    assertEquals(21.5, num.getDouble().getDouble());
    assertTrue(num.getBoolean().getBoolean());

    PupTextDataResponse txt = (PupTextDataResponse)req.toResponse(frame(5, RSP_TEXT_DATA, (int)'O', (int)'N', 1, "Zone 1"));
    assertEquals("ON", txt.getAttributeName());
    assertEquals("Zone 1", txt.getText());
    assertTrue(txt.isLast());

    // A report-exception frame from the broadcast unit decodes to its own type, even when it is
    // the answer to a read.
    PupReportExceptionResponse exc = (PupReportExceptionResponse)req.toResponse(
      frame(BROADCAST, CMD_REPORT_EXCEPTION, new int[] { 12 }, new int[] { 5 }, 2, new int[] { 0x0100 }, 4, 1, "high temp"));
    assertEquals(12, exc.getTransactionNumber());
    assertEquals(5, exc.getExceptionSource());
    assertTrue(exc.isReturnToNormal());
    assertEquals("high temp", exc.getExceptionText());

    byte[] bad = frame(5, RSP_ACK, 3, 0).getData();
    // Flips the low bit of the first body byte, so the sum no longer comes to zero.
    bad[3] ^= 1;
    assertFalse(new PupResponse(new PupReceivedMessage(bad)).getIn().verifyChecksum());
    assertTrue(new PupReportExceptionResponse(true).getIn().verifyChecksum(), "the test alarm is a whole frame");
  }

  @Test
  void receiverSplitsFramesAtTheLineGap() throws Exception
  {
    BLoopbackPort line = new BLoopbackPort();
    line.send(frame(5, RSP_ACK, 1, 0).getData());
    // The 80 ms pause leaves a silent gap on the line after the first frame. The receiver ends a
    // frame at that gap, so each receive returns exactly one frame.
    new Thread(() -> {
      try { Thread.sleep(80); } catch (InterruptedException e) { return; }
      line.send(frame(6, RSP_ACK, 2, 0).getData());
    }).start();
    PupReceivedMessage a = PupCommReceiverAccess.receive(line.getInputStream());
    PupReceivedMessage b = PupCommReceiverAccess.receive(line.getInputStream());
    assertEquals(5, new PupAckResponse(a).getIn().getUnitNumber());
    assertEquals(2, new PupAckResponse(b).getNumberOfRegions());
    assertTrue(new PupAckResponse(b).getIn().verifyChecksum());
  }
}
