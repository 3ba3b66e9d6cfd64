package com.tridium.systemIndex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.Set;

import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.tag.Id;
import javax.baja.tag.Tag;

import com.tridium.fox.sys.UnreachableStationException;
import javax.baja.sys.Context;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.junit.jupiter.api.Test;

/** The example station: the tag dictionary and editors run; the system index service is refused by the licence. */
class SystemIndexServiceTest
{
  public static class BCountingIndexer extends BSystemIndexer
  {
    int retries;
    public boolean shouldRetryFailedIndexes(Context cx) { return true; }
    public void doRetryFailedIndexes(Context cx) { retries++; }
    protected void executeFullIndex(SystemIndexLog log, Context cx) {}
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BCountingIndexer.class);
  }

  @Test
  void exampleStationRunsAndTheIndexServiceStaysBehindItsLicence() throws Exception
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    Launcher l = new Launcher(new PrintStream(buf, true, "UTF-8"));
    l.run(Files.newBufferedReader(Paths.get("examples/tags-model-sync.station")));
    String text = buf.toString("UTF-8");
    assertTrue(text.contains("/Services/SystemIndexService  systemIndex:SystemIndexService  (not running)"), text);
    assertTrue(text.contains("require nmodule/bql/rc/builder/BqlQueryBuilder"), text);

    BSystemIndexService service = (BSystemIndexService)Sys.getService(BSystemIndexService.TYPE);
    assertFalse(service.isRunning());
    assertTrue(service.getStatus().isFault());
    BCountingIndexer indexer = new BCountingIndexer();
    service.add("indexer", indexer);
    service.retryFailedIndexes();
    assertEquals(0, indexer.retries);
  }

  @Test
  void utilSpotsVirtualEntitiesAndWrapsUnexpectedErrors()
  {
    BComponent c = new BComponent();
    assertFalse(SystemIndexUtil.hasVirtualTypeTag(c.tags()));
    c.tags().set(new Tag("n:type", BString.make("virtual:VirtualComponent")));
    assertTrue(SystemIndexUtil.hasVirtualTypeTag(c.tags()));
    c.tags().set(new Tag("n:type", BString.make("baja:Component")));
    assertFalse(SystemIndexUtil.hasVirtualTypeTag(c.tags()));
    assertTrue(SystemIndexUtil.hasAnyMatchingTagId(c.tags(), Set.of(Id.newId("hs:x"), Id.newId("n:type"))));

    UnreachableStationException down = new UnreachableStationException("down");
    assertSame(down, SystemIndexUtil.processAndLogSystemIndexError(new RuntimeException(down), c));
    assertTrue(SystemIndexUtil.processAndLogSystemIndexError(new IllegalStateException("x"), c) instanceof LocalizableRuntimeException);
  }
}
