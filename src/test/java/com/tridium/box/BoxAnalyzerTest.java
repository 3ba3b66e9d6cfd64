/*
 * Runs a station with a history service and a BOX service whose analyzer only takes users matching
 * adm*, feeds it frames, and checks both the analyzer's frame count and the history records it
 * writes. A second test checks how a frame record renders its data property.
 */
package com.tridium.box;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.box.analyzer.BBoxAnalyzer;
import com.tridium.box.analyzer.BBoxFrameRecord;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

/** The BOX analyzer captures the frames of matching users and hosts into its history. */
class BoxAnalyzerTest
{
  @Test
  void capturesMatchingFramesIntoHistory() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    assertEquals(0, l.run(new StringReader(
      "add /History javax.baja.history.BHistoryService\n" +
      "add /Box com.tridium.box.BBoxService\n" +
      "add /Box/Analyzer com.tridium.box.analyzer.BBoxAnalyzer\n" +
      "set /Box/Analyzer.userPattern adm*\n" +
      "set /Box/Analyzer.historyEnabled true\n" +
      "start\n")), buf.toString("UTF-8"));
    BBoxService box = (BBoxService)l.getStation().get("Box");
    BBoxAnalyzer analyzer = (BBoxAnalyzer)box.get("Analyzer");
    assertTrue(analyzer.getActive());

    // Only the admin frame matches adm*, so the guest frame must be skipped and the expected total
    // is 1.
    box.frame(BBoxRecordType.request, "guest", "wb.local", 443, "{}".getBytes());
    box.frame(BBoxRecordType.request, "admin", "wb.local", 443, "{\"req\":1}".getBytes());
    // Polls up to 100 times at 20 ms, about 2 s, for the first capture. It then waits 100 ms more
    // so that a wrongly captured guest frame would also show in the count.
    for (int i = 0; i < 100 && analyzer.getTotalFrames() < 1; i++) Thread.sleep(20);
    Thread.sleep(100);
    assertEquals(1, analyzer.getTotalFrames());

    BHistoryService history = (BHistoryService)l.getStation().get("History");
    try (HistoryDatabaseConnection c = history.getDatabase().getDbConnection(null))
    {
      // One record in the station/box history matches the one captured frame.
      assertEquals(1, c.getRecordCount(c.getHistory(BHistoryId.make("station", "box"))));
    }

    analyzer.setHistoryEnabled(false);
    // Turning history off also leaves the analyzer inactive.
    assertFalse(analyzer.getActive());
    l.getStation().stop();
  }

  @Test
  void frameDataShowsAsJsonExceptErrors()
  {
    BBoxFrameRecord r = new BBoxFrameRecord();
    r.setData("{\"a\":1,\"b\":2}");
    // A non-error record pretty-prints JSON data across lines; once the type is error, the stored
    // text comes back unchanged.
    assertTrue(r.propToString(BBoxFrameRecord.data, null, false).toString().contains("\n"));
    r.setRecordType(BBoxRecordType.error);
    assertEquals("{\"a\":1,\"b\":2}", r.propToString(BBoxFrameRecord.data, null, false).toString());
  }
}
