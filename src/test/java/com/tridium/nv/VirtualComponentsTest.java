/*
 * Exercises Niagara virtual components against fake remote stations. A gateway subclass stands in
 * for the remote station with a dynamic proxy adapter that records every call, and a station
 * subclass is named after its own slot. Helpers build slot descriptions and a network of stations
 * east and west with a virtual policies service. The tests cover invoking a virtual action and
 * which slots a virtual station accepts. They also cover reading slot info from the virtual ord
 * through the null cache, the default cache's .nva persistence and views, and schedule snapshots.
 * The default-cache test points station.home at a temporary directory and restores it afterwards.
 */
package com.tridium.nv;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BAbstractFile;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import java.nio.file.Path;

import javax.baja.sys.BDouble;
import javax.baja.sys.Cursor;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Launcher;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.BTypeSpec;

import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraNetworkVirtualPolicies;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nv.cache.BNiagaraVirtualCache;
import com.tridium.nv.cache.BNullCache;
import com.tridium.nv.cache.BNvaEntry;
import com.tridium.nv.cache.BNvaFile;
import com.tridium.nv.cache.NvaDecoder;
import com.tridium.nv.cache.NvaEncoder;
import com.tridium.nv.comps.BNiagaraVirtualNumericPoint;
import com.tridium.nv.comps.BNiagaraVirtualScheduleSnapshotHandler;
import com.tridium.nv.comps.BNiagaraVirtualStation;
import com.tridium.nv.comps.BNiagaraVirtualStubComponent;
import com.tridium.nv.comps.BNiagaraVirtualWeeklySchedule;
import com.tridium.nv.point.BVirtualAction;
import com.tridium.nv.ui.cache.BNiagaraVirtualCacheView;
import com.tridium.nv.ui.cache.BNvaFileView;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VirtualComponentsTest
{
  /** A gateway whose remote station answers through a recording adapter. */
  public static class Gateway extends BNiagaraVirtualGateway
  {
    /**
     * Each adapter call is recorded as its method name followed by up to its first two arguments,
     * separated by spaces.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * The proxy answers getStationName with "east" and invokeAction with a BString built from
     * arguments 1 and 2; all other calls return null. For example, invokeAction(ord, "override",
     * 5.0) returns "override(5.0)" and records "invokeAction station:|slot:/Plant/Pump override".
     */
    final INiagaraVirtualCommsAdapter adapter = (INiagaraVirtualCommsAdapter)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] { INiagaraVirtualCommsAdapter.class }, (p, m, a) -> {
        // The argument array is null for methods without parameters, so only the name is recorded.
        calls.add(m.getName() + (a == null ? "" : " " + a[0] + (a.length > 1 ? " " + a[1] : "")));
        if (m.getName().equals("getStationName")) return "east";
        if (m.getName().equals("invokeAction")) return BString.make(a[1] + "(" + a[2] + ")");
        return null;
      });
    public INiagaraVirtualCommsAdapter getStationAdapter() { return adapter; }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(Gateway.class);
  }

  public static class Station extends BNiagaraVirtualStation
  {
    /**
     * Using the slot name as the station name lets the stations east, west and local be told apart
     * by where they sit.
     */
    public String getStationName() { return getName(); }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(Station.class);
  }

  /** The station-to-station driver's policies service in its network of the stations east and west. */
  private static BNiagaraNetworkVirtualPolicies policies(BNiagaraNetwork net)
  {
    net.add("east", new BNiagaraStation());
    net.add("west", new BNiagaraStation());
    BNiagaraNetworkVirtualPolicies ps = new BNiagaraNetworkVirtualPolicies();
    net.add("virtualPolicies", ps);
    return ps;
  }

  /**
   * Builds the slot description that the add and check calls below take: name, slot kind and type
   * spec.
   */
  private static BSlotInfo slot(String name, BSlotType type, String typeSpec)
  {
    BSlotInfo info = new BSlotInfo();
    info.setSlotName(name);
    info.setSlotType(type);
    info.setTypeSpec(typeSpec);
    return info;
  }

  @Test
  void virtualActionIsInvokedOnTheRemoteComponent() throws Exception
  {
    Gateway gw = new Gateway();
    BNiagaraVirtualNumericPoint pump = new BNiagaraVirtualNumericPoint();
    gw.add("pump", pump);
    pump.getNiagaraVirtualCompInfo().setSlotOrd(BOrd.make("station:|slot:/Plant/Pump"));
    // Adds an action slot named override and returns its property; invoking it goes through the
    // gateway's adapter with the component's slot ord.
    Property p = pump.addVirtualSlot(slot("override", BSlotType.action, "baja:Double"));
    BValue result = ((BVirtualAction)pump.get(p)).invoke(pump, BDouble.make(5));
    assertEquals("override(5.0)", result.toString());
    assertEquals(List.of("invokeAction station:|slot:/Plant/Pump override"), gw.calls);
    // the same slot is not added twice, and a stub component takes no virtual slots
    assertNull(pump.addVirtualSlot(slot("override", BSlotType.action, "baja:Double")));
    BNiagaraVirtualStubComponent user = new BNiagaraVirtualStubComponent();
    gw.add("user", user);
    assertNull(user.addVirtualSlot(slot("password", BSlotType.property, "baja:String")));
  }

  @Test
  void virtualStationRefusesItselfAndItsOwnGateway() throws Exception
  {
    // The launcher supplies the local station, named "local" so one virtual station matches it.
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    l.getStation().setStationName("local");
    Gateway gw = new Gateway();
    Station east = new Station(), west = new Station(), local = new Station();
    gw.add("east", east);
    east.add("west", west);
    gw.add("local", local);
    String gwSpec = Gateway.TYPE.getTypeSpec().toString();
    // West sits below east and accepts a gateway-typed Drivers slot but not the virtualsEnabled
    // boolean. East, directly under the gateway, and local, named like the local station, both
    // refuse that Drivers slot. Local still accepts a plain action.
    assertTrue(west.checkVirtualAdd(slot("Drivers", BSlotType.property, gwSpec), null, null, 0));
    assertFalse(west.checkVirtualAdd(slot("virtualsEnabled", BSlotType.property, "baja:Boolean"), null, null, 0));
    assertFalse(east.checkVirtualAdd(slot("Drivers", BSlotType.property, gwSpec), null, null, 0));
    assertFalse(local.checkVirtualAdd(slot("Drivers", BSlotType.property, gwSpec), null, null, 0));
    assertTrue(local.checkVirtualAdd(slot("ping", BSlotType.action, ""), null, null, 0));
  }

  @Test
  void policiesServiceStartsItsCachePolicyAndRunsTheCacheActions() throws Exception
  {
    BNiagaraNetworkVirtualPolicies ps = policies(new BNiagaraNetwork());
    // The cache type is chosen before serviceStarted, which creates the cache from the cache
    // policy.
    ps.getCachePolicy().setCacheType(BTypeSpec.make("niagaraVirtual:NullCache"));
    ps.serviceStarted();
    assertFalse(ps.isLicensed());
    BNiagaraVirtualCache cache = ps.getCache();
    assertTrue(cache instanceof BNullCache);
    // Station names are the network's stations joined by commas in the order they were added.
    assertEquals("east,west", cache.getStationNames().getString());
    // a slot the cache does not hold is read from its virtual name
    BSlotInfo info = cache.lookup("east", BOrd.make("station:|slot:/Drivers|virtual:/Pump/reset~action;r=baja:Double;f=4"));
    assertEquals("reset", info.getSlotName());
    assertTrue(info.getSlotType().isAction());
    assertEquals("baja:Double", info.getReturnTypeSpec());
    assertEquals(4, info.getSlotFlags() & 4);
    assertThrows(Exception.class, () -> cache.lookup("east", BOrd.make("station:|slot:/Drivers")));
  }

  @Test
  void defaultCacheLoadsItsNvaFilesAtStartAndSavesThemWhenCleared(@TempDir Path home) throws Exception
  {
    // The previous station.home is kept so the finally block can restore or clear it.
    String old = System.getProperty("station.home");
    System.setProperty("station.home", home.toString());
    try
    {
      // The cache directory is relative to station home, so it lands in the temporary directory.
      BOrd dir = BOrd.make("file:^niagaraVirtual/cache"), out = BOrd.make("station:|slot:/Drivers|virtual:/Flow/out");
      // One east entry is written and closed before the station starts, so the cache has something
      // to load at start.
      NvaEncoder enc = NvaEncoder.make(dir);
      enc.add(BNvaEntry.make("east", out, slot("out", BSlotType.property, "baja:StatusNumeric")));
      enc.close();
      Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream()));
      BNiagaraNetwork net = new BNiagaraNetwork();
      BNiagaraNetworkVirtualPolicies ps = policies(net);
      l.getStation().add("NiagaraNetwork", net);
      // Starting the station starts the policies service, which builds the default cache and loads
      // its .nva files from the directory.
      l.exec("start");
      BNiagaraVirtualCache cache = ps.getCache();
      assertEquals("baja:StatusNumeric", cache.lookup("east", out).getTypeSpec());
      // The west entry exists only in memory until the cache is stopped.
      cache.update("west", BOrd.make("station:|slot:/Drivers|virtual:/Fan"), slot("fan", BSlotType.property, "baja:String"));
      // the cache view lists the first station's entries through the cache's BQL query
      BNiagaraVirtualCacheView cacheView = new BNiagaraVirtualCacheView();
      cacheView.loadValue(cache, null);
      String rows = BWidget.dump(cacheView);
      assertTrue(rows.contains("path | slotName | isFrozen"), rows);
      assertTrue(rows.contains("station:|slot:/Drivers|virtual:/Flow/out | out | false"), rows);
      assertFalse(rows.contains("virtual:/Fan"), rows);
      // Stopping saves the cache, so the decoder then counts 2 entries: east's loaded one and
      // west's added one.
      cache.stop();
      int n = 0;
      for (Cursor<BNvaEntry> c = NvaDecoder.make(cache, dir).getCursor(); c.next(); ) n++;
      assertEquals(2, n);
      // the archive view lists the entries of a .nva file
      BIFile file = BFileSystem.INSTANCE.findFile(new FilePath("^niagaraVirtual/cache/cache1.nva"));
      BNvaFileView view = new BNvaFileView();
      view.loadValue(new BNvaFile(((BAbstractFile)file).getStore()), null);
      String shown = BWidget.dump(view);
      assertTrue(shown.contains("east | station:|slot:/Drivers|virtual:/Flow/out | out"), shown);
      // Clearing completes asynchronously on the network's workers, so the loop polls every 50 ms
      // for up to 30 s until the lookup is null and the archive is empty.
      cache.clear(); // on the network's workers
      for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
           && (cache.doLookup("east", out) != null || NvaDecoder.make(cache, dir).getCursor().next()); )
        Thread.sleep(50);
      assertNull(cache.doLookup("east", out));
      assertFalse(NvaDecoder.make(cache, dir).getCursor().next());
    }
    finally
    {
      if (old == null) System.clearProperty("station.home"); else System.setProperty("station.home", old);
    }
  }

  @Test
  void scheduleSnapshotIsReadFromTheRemoteSchedule()
  {
    Gateway gw = new Gateway();
    BNiagaraVirtualWeeklySchedule weekly = new BNiagaraVirtualWeeklySchedule();
    gw.add("weekly", weekly);
    weekly.getNiagaraVirtualCompInfo().setSlotOrd(BOrd.make("station:|slot:/Schedules/Weekly"));
    // A null second argument reaches the adapter's getScheduleSnapshot unchanged, along with the
    // remote schedule's slot ord.
    BNiagaraVirtualScheduleSnapshotHandler.INSTANCE.getSnapshot(weekly, null);
    assertEquals(List.of("getScheduleSnapshot station:|slot:/Schedules/Weekly null"), gw.calls);
  }
}
