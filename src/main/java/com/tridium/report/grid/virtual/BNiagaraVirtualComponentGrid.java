package com.tridium.report.grid.virtual;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.fox.sys.BSysChannel;
import com.tridium.nv.BNiagaraVirtualComponent;
import com.tridium.nv.INiagaraVirtualCommsAdapter;
import com.tridium.report.grid.BCompGridRow;
import com.tridium.report.grid.BComponentGrid;
import com.tridium.report.grid.BIComponentGrid;
import com.tridium.report.grid.BSingleRow;
import com.tridium.report.grid.GridCompUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.naming.NullOrdException;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.naming.SyntaxException;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.grid.GridModel;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.VirtualPath;

/**
 * This component is used to resolve virtual component grid ORDs.
 */
@NiagaraType(agent = @AgentOn(types = "report:ComponentGrid"))
public class BNiagaraVirtualComponentGrid
  extends BNiagaraVirtualComponent
  implements BIComponentGrid
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualComponentGrid.class);

  private static final Logger LOG = Logger.getLogger("niagaraVirtualComponentGrid");

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  /**
   * @implNote Loads the slots and leases this component before resolving it as a component grid.
   */
  @Override
  public GridModel resolve(final BObject base, final Context cx)
  {
    loadSlots();
    lease();

    return BComponentGrid.resolve(this, base, cx);
  }

  @Override
  public BCompGridRow[] getRows()
  {
    final BOrd baseOrd = getNiagaraVirtualCompInfo().getSlotOrd();

    // Make the row ORDs session relative.
    final BSingleRow[] rows = getChildren(BSingleRow.class);
    final Map<String, BCompGridRow> ordMap = new HashMap<>(rows.length);
    for (int i = 0; i < rows.length; i++)
    {
      // Work on copies so the child rows are not modified.
      rows[i] = (BSingleRow) rows[i].newCopy(true);
      rows[i].setOrd(BOrd.make(baseOrd, rows[i].getOrd()).normalize().relativizeToSession());
      ordMap.put("" + rows[i].getOrd(), rows[i]);
    }

    // Convert the row ORDs to virtual ORDs, directly in a station or remotely otherwise.
    final List<String> ordList = new ArrayList<>(ordMap.keySet());
    Map<String, String> ordsToVirtualOrds = Collections.emptyMap();
    if (Sys.isStation())
    {
      ordsToVirtualOrds = convertOrdsToVirtualOrds(ordList, null);
    }
    else
    {
      try
      {
        ordsToVirtualOrds = (Map<String, String>) getSysChannel()
          .niagaraRpc(getNavOrd(), "convertOrdsToVirtualOrds", new Object[]{ ordList })
          .orElse(Collections.emptyMap());
      }
      catch (final Exception err)
      {
        LOG.log(Level.WARNING, "Could not convert ORDs to Virtual ORDs", err);
      }
    }

    for (final BSingleRow row : rows)
    {
      final String ordStr = ordsToVirtualOrds.get("" + row.getOrd());
      if (ordStr != null)
      {
        row.setOrd(BOrd.make(ordStr));
      }
    }

    return rows;
  }

////////////////////////////////////////////////////////////////
// Network
////////////////////////////////////////////////////////////////

  /**
   * Convert the given ORDs to virtual gateway ORDs.
   *
   * @param ordList the list of the ORDs.
   * @return a map from each convertible ORD to its virtual ORD.
   */
  @NiagaraRpc(
    permissions = "r",
    transports = {
      @Transport(type = TransportType.box),
      @Transport(type = TransportType.fox)
    }
  )
  public Map<String, String> convertOrdsToVirtualOrds(final List<String> ordList,
                                                      final Context cx)
  {
    return convertOrdsToVirtualOrds(getComms(), ordList, getNiagaraVirtualGateway().getNavOrd().relativizeToSession());
  }

  private Map<String, String> convertOrdsToVirtualOrds(final INiagaraVirtualCommsAdapter comms,
                                                       final List<String> ordList,
                                                       final BOrd baseOrd)
  {
    if (ordList.isEmpty())
    {
      return Collections.emptyMap();
    }

    // Keep handle in ORD that need to be resolved.
    final Map<String, List<String>> handlesToOrds = new HashMap<>();

    // For each ORD, store the queries that could be converted.
    final Map<String, List<OrdQuery>> ordToQueries = new HashMap<>();
    for (final String ordStr : ordList)
    {
      try
      {
        // Only find handle ORDs that need to be resolved.
        final OrdQuery[] queries = BOrd.make(ordStr).parse();
        ordToQueries.put(ordStr, new ArrayList<>(Arrays.asList(queries)));
        Arrays.stream(queries)
          .filter(BNiagaraVirtualComponentGrid::isHandleQuery)
          .map(OrdQuery::getBody)
          .distinct()
          .forEach(handle -> handlesToOrds.computeIfAbsent(handle, ord -> new ArrayList<>()).add(ordStr));
      }
      catch (final NullOrdException | SyntaxException ex)
      {
        // ORDs that cannot be parsed are skipped.
      }
    }

    // Resolve the remaining handles.
    if (!handlesToOrds.isEmpty())
    {
      comms.handleToPath(
        new ArrayList<>(handlesToOrds.keySet()),
        "" + getOrdInSession()
      ).forEach(
        (handle, path) -> handlesToOrds.getOrDefault(handle, Collections.emptyList()).forEach(
          ord -> ordToQueries.computeIfPresent(ord, (o2, queries) -> queries
            .stream()
            .map(query -> BNiagaraVirtualComponentGrid.isHandleQuery(query) && handle.equals(query.getBody()) ? path : query)
            .collect(Collectors.toList()))));
    }

    // For each ORD, combine SlotPaths to create a Virtual path.
    // All other query types are not valid.
    return ordToQueries.keySet()
      .stream()
      .filter(ord -> ordToQueries.get(ord)
        .stream()
        .allMatch(query -> (
          BNiagaraVirtualComponentGrid.isSlotPath(query)   // Slot ORDs will be converted later.
            || query.isHost()                       // Allow host queries.
            || query.isSession()                    // Allow session queries.
            || query.getScheme().equals("station")  // Allow station relative  ORDs. (ex: station:|slot:/...)
        )))
      .collect(Collectors.toMap(
          Function.identity(),
          ord ->
          {
            final String virtualPath = "/" + ordToQueries.get(ord)
              .stream()
              .filter(BNiagaraVirtualComponentGrid::isSlotPath)  // Remove other ORD queries.
              .map(query -> (SlotPath) query)                    // Cast to Slot ORD.
              .map(query ->
              {
                final List<String> names = new ArrayList<>(query.depth() + 1);
                if (BNiagaraVirtualComponentGrid.isVirtualPath(query))
                {
                  // Virtual path: prefix its names with "virtual".
                  names.add("virtual");
                  Collections.addAll(names, query.getNames());
                }
                else
                {
                  // Other slot path: convert it to a virtual path.
                  final VirtualPath path = VirtualPath.convertFromSlotPath(query);
                  Collections.addAll(names, path.getNames());
                }
                return String.join("/", names);
              })
              .filter(s -> !s.isEmpty())
              .collect(Collectors.joining("/"));
            return BOrd.make(baseOrd, new VirtualPath(virtualPath)).normalize().toString();
          }
        )
      );
  }

  private static boolean isVirtualPath(final OrdQuery query)
  {
    return query instanceof VirtualPath;
  }

  private static boolean isHandleQuery(final OrdQuery query)
  {
    return "h".equals(query.getScheme());
  }

  private static boolean isSlotPath(final OrdQuery query)
  {
    return query instanceof SlotPath;
  }

  /**
   * Get the sysChannel for remote virtual network requests.
   *
   * @return BSysChannel
   */
  protected BSysChannel getSysChannel()
  { 
    final BFoxSession foxSession = (BFoxSession) getSession();
    return (BSysChannel) foxSession.getConnection().getChannels().get("sys", BSysChannel.TYPE);
  }

  /**
   * Adds operator slot flag to slots that hold Row or Column Components every time grid is
   * started.
   */
  @Override
  public void started()
    throws Exception
  {
    super.started();
    GridCompUtil.addOperatorFlagToAllRowsAndColumns(this);
  }

  /**
   * Adds operator slot flag to slot if it is a Row or Column Component
   */
  @Override
  public void added(final Property property, final Context context)
  {
    super.added(property, context);
    if (isRunning())
    {
      GridCompUtil.addOperatorSlotFlagIfRowOrColumn(this, property);
    }
  }

  @Override
  public AgentList getAgents(final Context context)
  {
    return GridCompUtil.reorderAgents(super.getAgents(context));
  }
}
