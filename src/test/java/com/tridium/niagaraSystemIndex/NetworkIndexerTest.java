/*
 * Builds a minimal station through the launcher: a system index service, the network index source,
 * and one Niagara station carrying an index extension. It then runs the global indexer's full
 * index and checks that the station is turned away by the licence check. The service is started by
 * calling started directly after the script, and only then are the indexer and the extension
 * looked up by ord.
 */
package com.tridium.niagaraSystemIndex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import javax.baja.naming.BOrd;
import javax.baja.sys.Launcher;

import org.junit.jupiter.api.Test;

import com.tridium.systemDb.BSystemDb;
import com.tridium.systemIndex.BSystemIndexService;
import com.tridium.systemIndex.SystemIndexLog;

/** The global network indexer's full index, run behind its own licence check (the service started by a direct call). */
class NetworkIndexerTest
{
  @Test
  void aStationThatTheLicencesStationLimitLeavesOutIsNotIndexed() throws Exception
  {
    // The launcher's output goes to a buffer that is never read. The station's version is set to
    // 4.13.0, which the remote-version check in the other index test accepts.
    new Launcher(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8")).run(new StringReader(String.join("\n",
      "add /Services javax.baja.util.BServiceContainer",
      "add /Services/SystemIndexService com.tridium.systemIndex.BSystemIndexService",
      "add /Services/SystemIndexService/niagaraNetwork com.tridium.niagaraSystemIndex.BNiagaraNetworkSystemIndexSource",
      "add /Drivers javax.baja.driver.BDriverContainer",
      "add /Drivers/NiagaraNetwork com.tridium.nd.BNiagaraNetwork",
      "add /Drivers/NiagaraNetwork/Jace2 com.tridium.nd.BNiagaraStation",
      "set /Drivers/NiagaraNetwork/Jace2.version 4.13.0",
      "add /Drivers/NiagaraNetwork/Jace2/systemIndex com.tridium.niagaraSystemIndex.BNiagaraSystemIndexDeviceExt")));
    ((BSystemIndexService)BOrd.make("station:|slot:/Services/SystemIndexService").get()).started();
    BNiagaraNetworkSystemIndexer indexer = (BNiagaraNetworkSystemIndexer)BOrd.make("station:|slot:/Services/SystemIndexService/niagaraNetwork/globalNiagaraNetworkIndexer").get();
    BNiagaraSystemIndexDeviceExt ext = (BNiagaraSystemIndexDeviceExt)BOrd.make("station:|slot:/Drivers/NiagaraNetwork/Jace2/systemIndex").get();

    // The second argument is null. The outcome is read back from the extension and from the
    // indexer's last-result text.
    indexer.executeFullIndex(SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG, null);
    assertTrue(ext.getGlobalIndexFaultCause().contains("The station Jace2 is not licensed for the system index: "), ext.getGlobalIndexFaultCause());
    // The last attempt stays null, because the refusal comes before any attempt is recorded.
    assertTrue(ext.getGlobalIndexLastAttempt().isNull());
    // No entities for Jace2 reach the system database.
    assertTrue(BSystemDb.getSystemDb(null).getEntities("Jace2").isEmpty());
    // The counts read zero of zero, so the refused station is not counted among the stations to
    // index.
    assertEquals("Stations indexed: 0 of 0 (0 down)", indexer.getGlobalIndexLastResult());
  }
}
