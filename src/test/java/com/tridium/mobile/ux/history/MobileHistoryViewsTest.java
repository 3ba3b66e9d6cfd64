/*
 * Tests how the mobile history views and the history server-side handler find a history and its
 * time range inside a station built by a Launcher script. Each test starts a History service and
 * creates the history "/demo/Supply" through the service's database connection. The first test
 * then encodes the history into JSON for web ops that target the history, its extension or the
 * service itself. The second test appends records and reads back the time range for several ords.
 */
package com.tridium.mobile.ux.history;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.OrdTarget;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Launcher;
import javax.baja.util.BAbsTimeRange;
import javax.baja.util.BTypeSpec;
import javax.baja.web.WebOp;

import org.junit.jupiter.api.Test;

import com.tridium.json.JSONObject;

class MobileHistoryViewsTest
{
  /** The table and chart views find the history by the op's history query, or by the history ext they are opened on. */
  @Test
  void viewsFindTheHistoryByQueryOrExtension() throws Exception
  {
    // The Launcher's output goes to a discarded in-memory buffer, and the test only expects run to
    // return 0 for its script.
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, l.run(new StringReader("add /History javax.baja.history.BHistoryService\nadd /ext javax.baja.history.ext.BHistoryExt\n"
      + "start\n")));
    BHistoryService service = (BHistoryService)l.getStation().get("History");
    BHistoryExt ext = (BHistoryExt)l.getStation().get("ext");
    BHistoryConfig config = new BHistoryConfig(BHistoryId.make("/demo/Supply"), BTypeSpec.make("history:NumericTrendRecord"));
    // Setting the config's source to the extension's nav ord is what lets an op opened on the
    // extension (below) resolve to this history.
    config.setSource(BOrdList.make(ext.getNavOrd()));
    BIHistory history = service.getDatabase().getConnection(null).createHistory(config);

    JSONObject json = new JSONObject();
    // The op's target is the history itself, cast to BComponent, and its ord carries
    // "?period=today". The JSON keeps that whole ord as the query, and the display name is the
    // last segment of the history id, "Supply".
    BMobileHistoryAppTableView.encodeHistoryToJson(json, new WebOp(new OrdTarget(BOrd.make("history:/demo/Supply?period=today"), (BComponent)history)));
    assertEquals("Supply", json.getJSONObject("history").getString("displayName"));
    assertEquals("history:/demo/Supply?period=today", json.getJSONObject("history").getString("query"));

    json = new JSONObject();
    // Opened on the extension, the op gives the bare history ord with no query parameters as the
    // query.
    BMobileHistoryAppTableView.encodeHistoryToJson(json, new WebOp(new OrdTarget(ext.getNavOrd(), ext)));
    assertEquals("history:/demo/Supply", json.getJSONObject("history").getString("query"));

    // A target that is neither a history nor a linked extension makes the encoder throw instead of
    // writing partial JSON.
    RuntimeException e = assertThrows(RuntimeException.class, () -> BMobileHistoryAppTableView.encodeHistoryToJson(new JSONObject(),
      new WebOp(new OrdTarget(BOrd.make("station:|slot:/History"), service))));
    // The message reports the target as "history:HistoryService", not as the station ord the op
    // was given.
    assertEquals("Could not retrieve a BIHistory from: history:HistoryService", e.getMessage());
  }

  /** The history handler answers a history ord with the time range of its records, read from the service's database, or with the range its query asks for. */
  @Test
  void historyHandlerAnswersTheRangeOfTheRecords() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    assertEquals(0, l.run(new StringReader("add /History javax.baja.history.BHistoryService\nstart\n")));
    HistoryDatabaseConnection c = ((BHistoryService)l.getStation().get("History")).getDatabase().getDbConnection(null);
    BIHistory history = c.createHistory(new BHistoryConfig(BHistoryId.make("/demo/Supply"), BTypeSpec.make("history:NumericTrendRecord")));
    // Two records at 1000 ms and 5000 ms give the range the first assertion expects: the first and
    // last timestamps.
    c.append(history, new BNumericTrendRecord(BAbsTime.make(1000), 1, BStatus.ok));
    c.append(history, new BNumericTrendRecord(BAbsTime.make(5000), 2, BStatus.ok));

    BAbsTimeRange range = (BAbsTimeRange)BHistoryServerSideHandler.INSTANCE.getHistoryRange(null, BOrd.make("history:/demo/Supply"), null);
    assertEquals(BAbsTime.make(1000), range.get("startTime"));
    assertEquals(BAbsTime.make(5000), range.get("endTime"));
    // Start and end are written with encodeToString and joined by ";". The range 2000 to 4000 lies
    // inside the records and comes back exactly as asked.
    range = (BAbsTimeRange)BHistoryServerSideHandler.INSTANCE.getHistoryRange(null, BOrd.make("history:/demo/Supply?start="
      + BAbsTime.make(2000).encodeToString() + ";end=" + BAbsTime.make(4000).encodeToString()), null);
    assertEquals(BAbsTime.make(2000), range.get("startTime"), "the range the query asks for");
    assertEquals(BAbsTime.make(4000), range.get("endTime"));
    // An ord that names no history does not throw here, unlike the encoder above. It yields a
    // range whose start is BAbsTime.NULL.
    assertEquals(BAbsTime.NULL, ((BAbsTimeRange)BHistoryServerSideHandler.INSTANCE.getHistoryRange(null, BOrd.make("station:|slot:/History"), null)).get("startTime"));
  }
}
