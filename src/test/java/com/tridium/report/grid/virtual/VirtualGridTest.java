package com.tridium.report.grid.virtual;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.junit.jupiter.api.Test;

import com.tridium.data.BDataTable;
import com.tridium.nv.BNiagaraVirtualGateway;
import com.tridium.nv.INiagaraVirtualCommsAdapter;

/** Grids of a remote station: the BQL grid's query runs there and its rows come back as virtual ords; the component grid's ords become virtual ords. */
class VirtualGridTest
{
  /** A gateway whose remote station answers a query with two points and knows one handle. */
  public static class Gateway extends BNiagaraVirtualGateway
  {
    /**
     * This records the text of each query the remote station was asked to run.
     */
    final List<String> queries = new ArrayList<>();
    /**
     * The proxy answers only the BQL query and the handle lookup. Every other adapter method
     * returns null.
     */
    final INiagaraVirtualCommsAdapter adapter = (INiagaraVirtualCommsAdapter)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] { INiagaraVirtualCommsAdapter.class }, (p, m, a) -> {
        if (m.getName().equals("resolveBqlQuery"))
        {
          queries.add(a[0].toString());
          BDataTable t = new BDataTable();
          // The columns are slotPath then out, and each row sets its cells in that order.
          t.addColumn("slotPath", "Slot Path", BString.TYPE, 0, BFacets.NULL);
          t.addColumn("out", "Out", BString.TYPE, 0, BFacets.NULL);
          t.startRows();
          for (String[] r : new String[][] { { "slot:/Plant/Pump", "21.5" }, { "slot:/Plant/Fan", "true" } })
          {
            t.startRow(); t.set(r[0], BFacets.NULL); t.set(r[1], BFacets.NULL); t.endRow();
          }
          t.endRows();
          return t;
        }
        // Only the handle 1a2 is known, and it maps to /Plant/Pump.
        if (m.getName().equals("handleToPath")) return Map.of("1a2", new SlotPath("/Plant/Pump"));
        return null;
      });
    public INiagaraVirtualCommsAdapter getStationAdapter() { return adapter; }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(Gateway.class);
  }

  /** The gateway, in a station with a category service. */
  private static Gateway gateway() throws Exception
  {
    // Running the launcher sets up the station that Sys.getStation returns, so the gateway is
    // added to it.
    new Launcher(new PrintStream(new ByteArrayOutputStream())).run(new StringReader("add /Categories javax.baja.category.BCategoryService\nstart\n"));
    Gateway gw = new Gateway();
    Sys.getStation().add("East", gw);
    return gw;
  }

  @Test
  void bqlGridRunsItsQueryInTheRemoteStation() throws Exception
  {
    Gateway gw = gateway();
    BNiagaraVirtualBqlGrid grid = new BNiagaraVirtualBqlGrid();
    gw.add("grid", grid);
    grid.getNiagaraVirtualCompInfo().setSlotOrd(BOrd.make("station:|slot:/Reports/Grid"));
    grid.add(BNiagaraVirtualBqlGrid.QUERY, BOrd.make("station:|slot:/Plant|bql:select out from control:ControlPoint"));

    Map<String, Collection<?>> r = grid.resolveQuery(null);
    // The grid puts slotPath ahead of the query's own columns, so each returned row can be mapped
    // back to its component.
    assertEquals("[station:|slot:/Plant|bql:select slotPath, out from control:ControlPoint]", gw.queries.toString());
    // the path column leads each row to its virtual ord; the others are the grid's columns
    assertEquals(Map.of("name", "out", "displayName", "Out"), ((List<?>)r.get(BNiagaraVirtualBqlGrid.COLUMNS)).get(0));
    // The virtual ords sit below the gateway's slot, /East, and keep the remote slot path.
    assertEquals("[station:|slot:/East|virtual:/Plant/Pump, station:|slot:/East|virtual:/Plant/Fan]", r.get(BNiagaraVirtualBqlGrid.ROWS).toString());

    grid.set(BNiagaraVirtualBqlGrid.QUERY, BOrd.make("station:|slot:/Plant|bql:select * from control:ControlPoint"));
    // select * gives no column list to prefix with slotPath, so the query is refused.
    assertThrows(IllegalStateException.class, () -> grid.resolveQuery(null));
  }

  @Test
  void componentGridOrdsBecomeVirtualOrds() throws Exception
  {
    Gateway gw = gateway();
    BNiagaraVirtualComponentGrid grid = new BNiagaraVirtualComponentGrid();
    gw.add("grid", grid);
    Map<String, String> m = grid.convertOrdsToVirtualOrds(Arrays.asList("station:|slot:/Plant/Fan", "station:|h:1a2", "station:|slot:/Plant|bql:select out"), null);
    // slot and handle ords become virtual ords below the gateway; a query ord does not
    assertEquals(Map.of("station:|slot:/Plant/Fan", "station:|slot:/East|virtual:/Plant/Fan",
      "station:|h:1a2", "station:|slot:/East|virtual:/Plant/Pump"), m);
  }
}
