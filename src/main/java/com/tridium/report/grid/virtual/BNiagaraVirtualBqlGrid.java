package com.tridium.report.grid.virtual;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.fox.sys.BSysChannel;
import com.tridium.nv.BNiagaraVirtualComponent;
import com.tridium.nv.INiagaraVirtualCommsAdapter;
import com.tridium.report.grid.GridCompUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.baja.agent.AgentList;
import javax.baja.bql.BqlQuery;
import javax.baja.category.BCategoryMask;
import javax.baja.category.BCategoryService;
import javax.baja.category.BICategorizable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.Row;
import javax.baja.collection.TableCursor;
import javax.baja.data.BIDataTable;
import javax.baja.naming.BOrd;
import javax.baja.naming.BatchResolve;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.grid.BIGrid;
import javax.baja.report.grid.GridModel;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.BPermissions;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.util.BFormat;
import javax.baja.virtual.BVirtualGateway;
import javax.baja.virtual.VirtualPath;

/**
 * This component is used to resolve virtual query ORDs (ORDs with BQL queries).
 */
@NiagaraType(agent = @AgentOn(types = "report:BqlGrid"))
public class BNiagaraVirtualBqlGrid
  extends BNiagaraVirtualComponent
  implements BIGrid
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualBqlGrid.class);

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

  /**
   * Prefix length of slot ORD column names, such as: {@code "slot:/Folder/Point"}.
   * Specifies the length of the "slot:" prefix so we can access the ORD.
   */
  public static final int ORD_COL_PREFIX_LENGTH = "slot:".length();

  /** Key for the name of a column. */
  public static final String NAME = "name";

  /** Key for the display name of a column. */
  public static final String DISPLAY_NAME = "displayName";

  /** Column information for query. */
  public static final String COLUMNS = "columns";

  /** Row information for query. */
  public static final String ROWS = "rows";

  /** Name of slot holding ORD. */
  public static final String ORD_COL_NAME = "slotPath";

  /** Name of slot holding the BQL query. */
  public static final String QUERY = "query";

  private static final Logger LOG = Logger.getLogger("niagaraVirtualBqlGrid");

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  /**
   * @implNote Resolves the virtual query directly when running in a station,
   * otherwise resolves it on the station through the sys channel.
   */
  @Override
  public GridModel resolve(final BObject base, final Context cx)
  {
    Map<String, Collection<?>> model = Collections.emptyMap();

    try
    {
      if (Sys.isStation())
      {
        model = resolveQuery(cx);
      }
      else
      {
        model = (Map<String, Collection<?>>) getSysChannel()
          .niagaraRpc(getNavOrd(), "resolveQuery", new Object[0])
          .orElse(Collections.emptyMap());
      }
    }
    catch (final Exception err)
    {
      LOG.log(Level.WARNING, "Could not resolve virtual query", err);
    }

    return new Model(model, base, cx);
  }

  private static final class Model
    extends GridModel
  {
    private Model(final Map<String, Collection<?>> model,
                  final BObject base,
                  final Context cx)
    {
      columns = (List<Map<String, String>>) model.getOrDefault(COLUMNS, Collections.emptyList());
      formats = columns.stream().map(col -> BFormat.make("%" + col.get(NAME) + "%")).collect(Collectors.toList());

      final List<BOrd> ords = ((List<String>) model.getOrDefault(ROWS, Collections.emptyList())).stream()
        .map(BOrd::make)
        .collect(Collectors.toList());
      final BatchResolve resolve = new BatchResolve(ords.toArray(new BOrd[0])).resolve(base, cx);
      targets = IntStream.range(0, ords.size())
        .mapToObj(i -> resolve.isResolved(i) ? resolve.getTarget(i) : null)
        .collect(Collectors.toList());
    }

    /**
     * Number of rows in grid.
     */
    @Override
    public int getRowCount()
    {
      return targets.size();
    }

    /**
     * Number of columns in grid.
     */
    @Override
    public int getColumnCount()
    {
      return columns.size();
    }

    /**
     * Returns the column title at the given column offset.
     */
    @Override
    public String getColumnName(final int col)
    {
      return "" + columns.get(col).get(NAME);
    }

    /**
     * Returns the column format at the given column offset.
     */
    @Override
    public BFormat getColumnFormat(final int col)
    {
      return formats.get(col);
    }

    /**
     * Get the {@link OrdTarget} for the cell. The column parameter is ignored.
     *
     * @param row the row offset of the component
     * @param col the column offset of the component
     * @return the OrdTarget the given row and column
     */
    @Override
    public OrdTarget getTargetAt(final int row, final int col) { return targets.get(row); }

    /**
     * Returns the object of the target at the given cell, or null if it could not be resolved.
     */
    @Override
    public BObject getObjectAt(final int row, final int col)
    {
      final OrdTarget target = getTargetAt(row, col);
      return (target == null) ? null : target.get();
    }

    private List<Map<String, String>> columns;
    private List<BFormat> formats;
    private List<OrdTarget> targets;
  }

  /**
   * Generates the query to resolve, and resolves it.
   *
   * @return the query information as a map holding the column metadata and the row ORDs.
   */
  @NiagaraRpc(
    permissions = "r",
    transports = {
      @Transport(type = TransportType.box),
      @Transport(type = TransportType.fox)
    }
  )
  public Map<String, Collection<?>> resolveQuery(final Context cx)
    throws Exception
  {
    final BVirtualGateway gateway = getVirtualGateway();
    if (gateway == null)
    {
      throw new IllegalStateException("Cannot find gateway");
    }

    // Rows are only filtered by permissions when a user is known.
    final BUser user = cx != null ? cx.getUser() : null;
    final BCategoryService categoryService = (BCategoryService) Sys.getService(BCategoryService.TYPE);
    return resolveQuery(
      getComms(),
      gateway.getNavOrd().relativizeToSession(),
      (user == null) ? ord -> true : ord -> canReadOrd(ord, categoryService, gateway, user),
      cx
    );
  }

  /**
   * Resolve the complete query from virtual comms, and return the grid data information.
   *
   * @param comms the communication adapter
   * @param baseOrd the base ORD for converting paths to ORDs
   * @param permissionChecker a predicate to filter rows by applying user permissions
   * @return the query information as a map holding the column metadata and the row ORDs.
   */
  private Map<String, Collection<?>> resolveQuery(final INiagaraVirtualCommsAdapter comms,
                                                  final BOrd baseOrd,
                                                  final Predicate<BOrd> permissionChecker,
                                                  final Context cx)
    throws Exception
  {
    // Load the slots of this virtual component.
    loadSlots();

    // Keep the virtual component from expiring during this query.
    lease();

    // Get the query.
    final BOrd queryOrd = getQueryOrd();

    // Resolve the query through the comms adapter.
    final BObject result = comms.resolveBqlQuery(queryOrd, "" + getOrdInSession());

    // Handle error case.
    if (!(result instanceof BIDataTable))
    {
      throw new IllegalStateException("virtual BQL query must resolve to a table: " + queryOrd);
    }

    final List<Map<String, String>> columns = new ArrayList<>();
    final List<String> rows = new ArrayList<>();
    final BIDataTable<?> table = (BIDataTable<?>) result;
    final ColumnList columnList = table.getColumns();
    if (columnList != null)
    {
      Column pathColumn = null;
      for (final Column col : columnList.list())
      {
        if (pathColumn == null)
        {
          // The first column is the path column.
          pathColumn = col;
          continue;
        }

        // Create metadata for a displayed column.
        final Map<String, String> colMap = new HashMap<>(2);
        colMap.put(NAME, col.getName());
        colMap.put(DISPLAY_NAME, col.getDisplayName(cx));
        columns.add(colMap);
      }

      // Iterate over rows.
      try (TableCursor<?> cursor = table.cursor())
      {
        while (cursor.next())
        {
          final Row<?> row = cursor.row();
          final BOrd rowOrd = makeVirtualOrd(row.cell(pathColumn).toString(), baseOrd);
          if (permissionChecker.test(rowOrd))
          {
            rows.add("" + rowOrd);
          }
        }
      }
    }

    final Map<String, Collection<?>> queryInfo = new HashMap<>();
    queryInfo.put(COLUMNS, columns);
    queryInfo.put(ROWS, rows);

    return queryInfo;
  }

  private BOrd getQueryOrd()
  {
    final BOrd queryOrd = (BOrd) get(QUERY);
    if ((queryOrd == null) || queryOrd.isNull())
    {
      throw new IllegalStateException("Could not find query ORD to resolve");
    }

    // Prepend the path column to the select of the first BQL query so each row can be
    // mapped back to its ORD, then make the query relative to this component's slot ORD.
    boolean foundBqlQuery = false;
    final OrdQuery[] queries = queryOrd.parse();
    for (int i = 0; i < queries.length; i++)
    {
      if (queries[i] instanceof BqlQuery)
      {
        String body = queries[i].getBody();
        if (body.startsWith("select *"))
        {
          throw new IllegalStateException("You must explicitly specify columns for your query (do not use '*').");
        }
        body = "select " + ORD_COL_NAME + ", " + body.substring("select ".length());
        queries[i] = BqlQuery.make(body);
        foundBqlQuery = true;
        break;
      }
    }

    if (!foundBqlQuery)
    {
      throw new IllegalStateException("Could not find BQL query");
    }

    return BOrd.make(getNiagaraVirtualCompInfo().getSlotOrd(), BOrd.make(queries))
      .normalize()
      .relativizeToSession();
  }

  /**
   * Helper to make an ORD from a path.
   *
   * @param path the path of the ORD, including the "slot:" prefix
   * @param gatewayOrd the ORD of the virtual gateway
   * @return the ORD made by combining {@code path} with {@code gatewayOrd}
   */
  private static BOrd makeVirtualOrd(final String path, final BOrd gatewayOrd)
  {
    // Trim the "slot:" prefix from the ORD to get the path.
    final SlotPath slotPath = new SlotPath(path.substring(ORD_COL_PREFIX_LENGTH));

    // Convert to a virtual path below the gateway.
    final VirtualPath vPath = VirtualPath.convertFromSlotPath(slotPath);
    return BOrd.make(gatewayOrd, vPath);
  }

  /**
   * Can the user read the given ORD.
   *
   * @param ord the ORD to check
   * @param categoryService to find category for slot
   * @param fallbackCategorizable slot's category if not specified in the category service
   * @param user the user to check the read permission
   * @return true if the user can read the given ORD
   */
  private static boolean canReadOrd(final BOrd ord,
                                    final BCategoryService categoryService,
                                    final BICategorizable fallbackCategorizable,
                                    final BUser user)
  {
    BCategoryMask mask = categoryService.getOrdMap().getAppliedCategoryMask(ord.relativizeToSession());
    if (mask == null)
    {
      // Category service does not contain the ORD.
      mask = fallbackCategorizable.getAppliedCategoryMask();
    }
    final BPermissions permissions = user.getPermissions().getCategoryPermissions(mask);
    return permissions.hasOperatorRead();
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

  @Override
  public AgentList getAgents(final Context context)
  {
    return GridCompUtil.reorderAgents(super.getAgents(context));
  }
}
