/*
 * Loads the example station from its script once for the whole class, then checks how the network
 * system index behaves while the index service is unlicensed. The device extension, its import and
 * the global indexer carry fault causes, the export finds no station to reach, and the
 * reachable-stations monitor counts its stations by state. All tests share one station and one
 * output buffer. The version, the receive flag and Jace7's index state are therefore put back
 * after they are changed, and the manager-agent test clears the buffer before its own view
 * command.
 */
package com.tridium.niagaraSystemIndex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import javax.baja.driver.util.BDescriptorState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.tridium.nd.BNiagaraStation;

/**
 * The example station's network system index: each job runs from the launcher and stops at the refused
 * licence (or the absent remote station); the rules under the refusal are run directly.
 */
class NiagaraSystemIndexTest
{
  /**
   * Ord of the example station's Jace1, used as the base for the extension, import, export and
   * monitor ords below.
   */
  static final String JACE = "station:|slot:/Drivers/NiagaraNetwork/Jace1";

  @BeforeAll
  static void runStation() throws Exception
  {
    // All launcher output goes to buf, which the manager-agent test later clears and reads.
    launcher = new Launcher(new PrintStream(buf, true, "UTF-8"));
    launcher.run(Files.newBufferedReader(Paths.get("examples/tags-model-sync.station")));
  }

  static final ByteArrayOutputStream buf = new ByteArrayOutputStream();
  static Launcher launcher;

  /**
   * The cast to T is unchecked. A wrong type shows up as a ClassCastException where the caller
   * assigns the result.
   */
  static <T> T get(String ord) { @SuppressWarnings("unchecked") T t = (T)BOrd.make(ord).get(); return t; }

  @Test
  void globalIndexOfAStationAndTheImportAreRefusedWhileTheIndexServiceIsUnlicensed()
  {
    BNiagaraSystemIndexDeviceExt ext = get(JACE + "/systemIndex");
    assertEquals("The system index service is not operational", ext.getGlobalIndexFaultCause());
    assertTrue(ext.getGlobalIndexStatus().isFault());
    assertEquals(BDescriptorState.idle, ext.getGlobalIndexState());
    // A failure time is recorded even though the state stays idle.
    assertFalse(ext.getGlobalIndexLastFailure().isNull());

    BNiagaraSystemIndexImport imp = get(JACE + "/systemIndex/import");
    assertTrue(imp.getFaultCause().contains("The system index service is not operational"), imp.getFaultCause());
    assertTrue(imp.getStatus().isFault());
    // the licence's station limit leaves the station out
    assertThrows(LocalizableRuntimeException.class, ext::checkLicenseForIndexing);
    // entities the remote station exports are not taken in either
    ext.setReceiveExportedIndexFromRemoteStation(true);
    // With receiving turned on, the remote entities are still not taken in, so no last attempt is
    // recorded.
    ext.consumeEntitiesFromRemoteExport(List.of(new BComponent()), null);
    assertTrue(ext.getReceiveExportedIndexLastAttempt().isNull());
    // Turned back off because the manager-agent test expects the flag false in its output.
    ext.setReceiveExportedIndexFromRemoteStation(false);
  }

  @Test
  void exportFindsNoRemoteStationToReach() throws Exception
  {
    BNiagaraSystemIndexExport export = get(JACE + "/systemIndex/export");
    // the export runs on the station network's worker
    for (int i = 0; i < 100 && export.getFaultCause().isEmpty(); i++) Thread.sleep(100);
    // The loop before this check waits up to about ten seconds (100 tries of 100 ms) for a fault
    // cause to appear.
    assertTrue(export.getFaultCause().contains("No station reachable"), export.getFaultCause());
    assertEquals(BDescriptorState.idle, export.getState());
  }

  @Test
  void globalNetworkIndexerIsUnlicensed()
  {
    BNiagaraNetworkSystemIndexer indexer = get("station:|slot:/Services/SystemIndexService/niagaraNetwork/globalNiagaraNetworkIndexer");
    assertTrue(indexer.getFaultCause().startsWith("The global system index of the station network is not licensed"), indexer.getFaultCause());
    assertTrue(indexer.isUnoperational());
    // No attempt is recorded while the indexer is unoperational.
    assertTrue(indexer.getLastAttempt().isNull());
  }

  @Test
  void reachableStationsMonitorCountsItsStationsByState()
  {
    BReachableStationsSystemIndexMonitor monitor = get(JACE + "/sysDef/reachableStations/monitor");
    // run recounts the states, and the counts are read from the summary string it sets.
    monitor.run();
    assertEquals("pending 0, in progress 0, succeeded 0, failed 0, unused 0, ineligible 1, idle 0", monitor.getReachableStationsGlobalIndexState());
    BReachableStationSystemIndexDeviceExt far = get(JACE + "/sysDef/reachableStations/Jace7/systemIndex");
    assertEquals("Jace7", far.getStationName());
    // Setting Jace7 pending and running again puts one station in the pending count. It is set to
    // idle afterwards because the station is shared.
    far.setGlobalIndexState(BDescriptorState.pending);
    monitor.run();
    assertTrue(monitor.getReachableStationsGlobalIndexState().startsWith("pending 1,"));
    far.setGlobalIndexState(BDescriptorState.idle);
  }

  @Test
  void managerAgentShowsTheStationsIndexColumns() throws Exception
  {
    ((BReachableStationsSystemIndexMonitor)get(JACE + "/sysDef/reachableStations/monitor")).run();
    // Cleared so that only this view's output is searched.
    buf.reset();
    launcher.run(new java.io.StringReader("view /Drivers/NiagaraNetwork/Jace1 com.tridium.niagaraSystemIndex.ui.BNiagaraSystemIndexMgrAgent"));
    String out = buf.toString("UTF-8");
    BNiagaraSystemIndexDeviceExt ext = get(JACE + "/systemIndex");
    // The expected text is built from the extension's own fault cause, so the check holds whatever
    // cause it shows.
    assertTrue(out.contains("globalIndexFaultCause: " + ext.getGlobalIndexFaultCause() + "\n"), out);
    // The receive flag and the reachable-stations line must appear on adjacent lines, in this
    // order.
    assertTrue(out.contains("receiveExportedIndexFromRemoteStation: false\n"
      + "reachableStationsGlobalIndexState: pending 0, in progress 0, succeeded 0, failed 0, unused 0, ineligible 1, idle 0"), out);
  }

  @Test
  void olderRemoteStationsCannotBeIndexed()
  {
    BNiagaraStation station = get(JACE);
    BNiagaraSystemIndexDeviceExt ext = get(JACE + "/systemIndex");
    // Clearing the fault cause first means the text checked below can only come from this call.
    ext.setGlobalIndexFaultCause("");
    // The finally block restores 4.13.0 even when an assertion fails.
    station.set(BNiagaraStation.version, BString.make("4.3.58"));
    try
    {
      assertFalse(ext.remoteStationSupportsIndexing(com.tridium.systemIndex.SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG));
      assertEquals("The remote station runs version 4.3.58; the system index needs 4.4 or later", ext.getGlobalIndexFaultCause());
    }
    finally { station.set(BNiagaraStation.version, BString.make("4.13.0")); }
    // With 4.13.0 the check passes again.
    assertTrue(ext.remoteStationSupportsIndexing(com.tridium.systemIndex.SystemIndexLog.DEFAULT_SYSTEM_INDEX_LOG));
  }

  @Test
  void remoteEntitiesAreTaggedWithTheirStationOnceEachAndCutAtTheLimit()
  {
    BComponent root = new BComponent(), a = new BComponent(), b = new BComponent();
    root.add("a", a);
    root.add("b", b);
    // a appears twice, to check that a repeated entity is taken only once.
    List<Entity> remote = List.of(a, b, a);
    // Of the three entries, a's repeat is dropped, which leaves 2 entities, each tagged n:station
    // with the station name.
    List<Entity> all = BAbstractSystemIndexDeviceExt.toEntityStream("Jace1", remote, 3, 10, null).get().collect(Collectors.toList());
    assertEquals(2, all.size());
    assertEquals(BString.make("Jace1"), all.get(0).tags().get(Id.newId("n:station")).get());
    // A limit of 1 in place of 10 cuts the stream to a single entity.
    assertEquals(1, BAbstractSystemIndexDeviceExt.toEntityStream("Jace1", remote, 3, 1, null).get().count());
  }
}
