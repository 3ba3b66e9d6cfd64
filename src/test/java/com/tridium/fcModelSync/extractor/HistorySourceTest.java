/*
 * Builds a small station by script, with a Niagara station driver holding one proxy point and two
 * history imports, then creates the two imported histories directly in the history database, each
 * with a source ord on the remote station. The extractor's findPointSlotPath is then asked, for
 * each import, which point its history came from. When a local proxy's pointId matches the remote
 * point, the proxy's local slot path comes back; otherwise the remote path itself does.
 */
package com.tridium.fcModelSync.extractor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.driver.history.BHistoryImport;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.Test;

/** The point of an imported history: found by the import's history source discoverer agent. */
class HistorySourceTest
{
  @Test
  void niagaraImportLeadsToTheProxyOfTheRemoteSourcePoint() throws Exception
  {
    // Script output goes to an in-memory stream that is never read.
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    // run must return 0 for the station to exist as scripted before the histories are created.
    assertEquals(0, l.run(new StringReader(String.join("\n",
      "add /Services javax.baja.util.BServiceContainer",
      "add /Services/HistoryService javax.baja.history.BHistoryService",
      "add /Drivers javax.baja.driver.BDriverContainer",
      "add /Drivers/Remote com.tridium.nd.BNiagaraStation",
      "add /Drivers/Remote/points/RemoteSat javax.baja.control.BNumericPoint",
      "set /Drivers/Remote/points/RemoteSat.proxyExt com.tridium.nd.point.BNiagaraProxyExt",
      "set /Drivers/Remote/points/RemoteSat/proxyExt.pointId slot:/Ahu/Sat",
      "add /Drivers/Remote/SatLog com.tridium.nd.history.BNiagaraHistoryImport",
      "set /Drivers/Remote/SatLog.historyId ^SatLog",
      "add /Drivers/Remote/RatLog com.tridium.nd.history.BNiagaraHistoryImport",
      "set /Drivers/Remote/RatLog.historyId ^RatLog",
      "start", ""))));
    try (HistoryDatabaseConnection c = ((BHistoryService)Sys.getService(BHistoryService.TYPE)).getDatabase().getDbConnection(null))
    {
      for (String name : new String[] { "SatLog", "RatLog" })
      {
        BHistoryConfig cfg = new BHistoryConfig(BHistoryId.make("Remote", name), BTypeSpec.make("history:NumericTrendRecord"));
        // The source is derived from the import's name: "SatLog" gives "Sat", so
        // slot:/Ahu/Sat/log. The expected results show the trailing /log is dropped, because the
        // proxy's pointId is slot:/Ahu/Sat.
        cfg.setSource(BOrdList.make(BOrd.make("station:|slot:/Ahu/" + name.substring(0, 3) + "/log")));
        c.createHistory(cfg);
      }
    }
    BContextDiscoveryModelExtractor x = new BContextDiscoveryModelExtractor();
    assertEquals("slot:/Drivers/Remote/points/RemoteSat",
      x.findPointSlotPath((BHistoryImport)BOrd.make("station:|slot:/Drivers/Remote/SatLog").get()));
    // no proxy of the remote point: its remote path
    assertEquals("slot:/Ahu/Rat", x.findPointSlotPath((BHistoryImport)BOrd.make("station:|slot:/Drivers/Remote/RatLog").get()));
  }
}
