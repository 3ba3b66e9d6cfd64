/*
 * Boots stations from Launcher scripts. The first is the example station file, whose printed tree
 * must show the index service not running. The others are small scripted stations in which
 * started() is called directly. Indexers run on the service's pool through executeFull,
 * retryFailedIndexes and the retry trigger. So every check first polls with waitFor until a
 * timestamp or state changes, then reads the station's entities from the system database as
 * slot-path strings.
 */
package com.tridium.systemIndex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.tag.Id;
import javax.baja.tag.Tag;

import com.tridium.fox.sys.UnreachableStationException;
import com.tridium.systemDb.BSystemDb;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;

import org.junit.jupiter.api.Test;

/**
 * The example station: the tag dictionary and editors run; the system index service is refused by the licence.
 * Behind the check (the service started by direct calls), its pool runs the local indexer and its retries.
 */
class SystemIndexServiceTest
{
  @Test
  void exampleStationRunsAndTheIndexServiceStaysBehindItsLicence() throws Exception
  {
    // Launcher output is captured as UTF-8 text so the printed station tree and the require lines
    // can be searched.
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    l.run(Files.newBufferedReader(Paths.get("examples/tags-model-sync.station")));
    String text = buf.toString("UTF-8");
    assertTrue(text.contains("/Services/SystemIndexService  systemIndex:SystemIndexService  (not running)"), text);
    assertTrue(text.contains("require nmodule/bql/rc/builder/BqlQueryBuilder"), text);

    // With the licence refused: the service is not running and has fault status, the local indexer
    // is unoperational and has never attempted, and no entities exist for this station's name.
    BSystemIndexService service = (BSystemIndexService)Sys.getService(BSystemIndexService.TYPE);
    assertFalse(service.isRunning());
    assertTrue(service.getStatus().isFault());
    BLocalSystemIndexer local = (BLocalSystemIndexer)service.get("local");
    assertTrue(local.isUnoperational());
    assertTrue(local.getLastAttempt().isNull());
    assertTrue(BSystemDb.getSystemDb(null).getEntities(l.getStation().getStationName()).isEmpty());
  }

  /** A station whose index service and local indexer are added but not started by the host. */
  static BSystemIndexService station(String extra) throws Exception
  {
    // The fixed script lines and extra are joined with newlines into one script. extra comes last
    // so its lines can add children under the folders created before it.
    new Launcher(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8")).run(new StringReader(String.join("\n",
      "add /Services javax.baja.util.BServiceContainer",
      "add /Services/SystemIndexService com.tridium.systemIndex.BSystemIndexService",
      "add /Services/SystemIndexService/local com.tridium.systemIndex.BLocalSystemIndexer",
      "add /Site javax.baja.util.BFolder",
      "add /Site/Spare javax.baja.control.BNumericPoint",
      extra)));
    BSystemIndexService service = (BSystemIndexService)Sys.getService(BSystemIndexService.TYPE);
    // The host does not start the service in these stations, so started() is called directly
    // before any indexer is run.
    service.started();
    return service;
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException
  {
    // Polls every 20 ms for up to 20 s. The final assert evaluates the condition again, so a
    // timeout fails with it still false.
    for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) Thread.sleep(20);
    assertTrue(done.getAsBoolean());
  }

  static Set<String> indexed()
  {
    // Each entity is cast to BComponent and reduced to its slot path string. The comparison then
    // ignores order, but duplicate paths would collapse into one.
    return BSystemDb.getSystemDb(null).getEntities(Sys.getStation().getStationName()).stream()
      .map(e -> String.valueOf(((BComponent)e).getSlotPath())).collect(Collectors.toSet());
  }

  static BOrdList ords(String... ords)
  {
    // Each string is turned into a BOrd with BOrd.make, keeping the argument order.
    return BOrdList.make(java.util.Arrays.stream(ords).map(BOrd::make).toArray(BOrd[]::new));
  }

  @Test
  void servicePoolRunsTheLocalIndexerWhoseFullIndexWritesWhatItsQueriesSelect() throws Exception
  {
    BSystemIndexService service = station(String.join("\n",
      "add /Drivers javax.baja.driver.BDriverContainer",
      "add /Drivers/NiagaraNetwork com.tridium.nd.BNiagaraNetwork",
      "add /Drivers/NiagaraNetwork/Jace1 com.tridium.nd.BNiagaraStation",
      "add /Drivers/Vav1 javax.baja.bacnet.BBacnetDevice",
      "add /Drivers/Vav1/points/Sat javax.baja.control.BNumericWritable",
      "add /Site/Gateway javax.baja.virtual.BVirtualComponent",
      "add /Site/Sched javax.baja.schedule.BBooleanSchedule"));
    // the host implies a component's n:type tag
    ((BComponent)BOrd.make("station:|slot:/Site/Gateway").get()).tags().set(new Tag("n:type", BString.make("virtual:VirtualComponent")));
    BLocalSystemIndexer local = (BLocalSystemIndexer)service.get("local");

    // the default queries: the station itself, then its networks, devices, points and schedules
    local.executeFull();
    // executeFull returns before the index is done, so a non-null lastSuccess is the sign that the
    // run finished.
    waitFor(() -> !local.getLastSuccess().isNull());
    assertEquals("", local.getFaultCause());
    assertEquals(Set.of("slot:/", "slot:/Drivers/Vav1", "slot:/Drivers/Vav1/points/Sat", "slot:/Site/Spare", "slot:/Site/Sched"), indexed());
    // The count of 5 equals the size of the set above, so each slot path was written once and not
    // collapsed from duplicates.
    assertEquals(5, BSystemDb.getSystemDb(null).getEntities(Sys.getStation().getStationName()).size());
    // a virtual entity is left out unless asked for
    assertEquals(0, BLocalSystemIndexer.resolveLocalIndexQueries(ords("station:|slot:/Site/Gateway"), false, null).count());
    // With the second argument true, the same ord yields the one Gateway entity.
    assertEquals(1, BLocalSystemIndexer.resolveLocalIndexQueries(ords("station:|slot:/Site/Gateway"), true, null).count());
  }

  @Test
  void retryReachesTheIndexersThatAskByActionAndTriggerAndTheFailedIndexThenHolds() throws Exception
  {
    // A second indexer under the same service shows that a retry skips an indexer that never
    // failed.
    BSystemIndexService service = station("add /Services/SystemIndexService/other com.tridium.systemIndex.BLocalSystemIndexer");
    BLocalSystemIndexer local = (BLocalSystemIndexer)service.get("local"), other = (BLocalSystemIndexer)service.get("other");
    // Spare exists, so this run succeeds. Its lastAttempt is kept to prove later that it was not
    // run again.
    other.setIndexQueries(ords("station:|slot:/Site/Spare"));
    other.executeFull();
    waitFor(() -> !other.getLastSuccess().isNull());
    BAbsTime otherRun = other.getLastAttempt();

    // /Site/Later does not exist yet, so this full index fails and leaves a fault cause.
    local.setIndexQueries(ords("station:|slot:/Site/Spare", "station:|slot:/Site/Later"));
    local.executeFull();
    waitFor(() -> !local.getLastFailure().isNull());
    assertFalse(local.getFaultCause().isEmpty());

    // the action: the failed indexer runs again, and fails again while /Site/Later is missing
    BAbsTime failed = local.getLastFailure();
    // The clock must pass the failure time, so that a new failure has a timestamp strictly after
    // it and isAfter can detect the rerun.
    waitFor(() -> BAbsTime.now().isAfter(failed));
    service.retryFailedIndexes();
    // The wait also requires the idle state, so the trigger step does not begin while this retry
    // run is still going.
    waitFor(() -> local.getLastFailure().isAfter(failed) && local.getState() == javax.baja.driver.util.BDescriptorState.idle);

    // the trigger, through the link the service made (activated as the host does for a started component)
    ((BLink)service.get("retryLink")).activate();
    // Later is added before the trigger fires, so the retried queries can all resolve this time.
    Sys.getStation().get("Site").asComponent().add("Later", new javax.baja.control.BBooleanPoint());
    // The fire goes through the activated retry link to the service, which reruns the indexer that
    // still asks for a retry.
    service.getRetryTrigger().fireFireTrigger(BAbsTime.now());
    waitFor(() -> !local.getLastSuccess().isNull());
    assertEquals(Set.of("slot:/Site/Spare", "slot:/Site/Later"), indexed());
    assertEquals("", local.getFaultCause());
    // After a successful run, the indexer no longer asks for failed indexes to be retried.
    assertFalse(local.shouldRetryFailedIndexes(null));
    // the indexer that did not ask was not run again
    assertEquals(otherRun, other.getLastAttempt());
    assertEquals(javax.baja.driver.util.BDescriptorState.idle, other.getState());
  }

  @Test
  void utilSpotsVirtualEntitiesAndWrapsUnexpectedErrors()
  {
    BComponent c = new BComponent();
    assertFalse(SystemIndexUtil.hasVirtualTypeTag(c.tags()));
    c.tags().set(new Tag("n:type", BString.make("virtual:VirtualComponent")));
    // The virtual check is true only while n:type holds the virtual type, and the next line shows
    // that another type value turns it false.
    assertTrue(SystemIndexUtil.hasVirtualTypeTag(c.tags()));
    c.tags().set(new Tag("n:type", BString.make("baja:Component")));
    assertFalse(SystemIndexUtil.hasVirtualTypeTag(c.tags()));
    // True when any id in the set is present: n:type is there, even though hs:x is not.
    assertTrue(SystemIndexUtil.hasAnyMatchingTagId(c.tags(), Set.of(Id.newId("hs:x"), Id.newId("n:type"))));

    UnreachableStationException down = new UnreachableStationException("down");
    // An UnreachableStationException that comes as a cause is returned itself, unwrapped. Other
    // errors come back as a LocalizableRuntimeException.
    assertSame(down, SystemIndexUtil.processAndLogSystemIndexError(new RuntimeException(down), c));
    assertTrue(SystemIndexUtil.processAndLogSystemIndexError(new IllegalStateException("x"), c) instanceof LocalizableRuntimeException);
  }
}
