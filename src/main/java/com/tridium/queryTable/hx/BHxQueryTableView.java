package com.tridium.queryTable.hx;

import com.tridium.bql.filter.BFilterSet;
import com.tridium.query.BOrderByCol;
import com.tridium.query.BQueryEngine;
import com.tridium.queryTable.BQueryTable;
import com.tridium.queryTable.QueryUtil;
import com.tridium.queryTable.ui.BQueryTableOptions;
import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.CommandBindings;
import com.tridium.smartTableHx.ConfirmDialog;
import com.tridium.smartTableHx.HxOptionsManager;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.TableContents;
import com.tridium.smartTableHx.export.ExportCommand;
import com.tridium.smartTableHx.tab.BHxTabbedView;
import com.tridium.smartTableHx.tab.HxTabUtil;

import javax.baja.agent.AgentFilter;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.gx.BImage;
import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BISession;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.query.BExpression;
import javax.baja.query.BOrdering;
import javax.baja.query.BPredicate;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.query.util.ExpressionBuilder;
import javax.baja.security.BIProtected;
import javax.baja.security.BPermissions;
import javax.baja.space.BSpace;
import javax.baja.status.BStatus;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BHxQueryTableView displays the results of the query of a
 * BQueryTable in a smart table.
 */
@NiagaraType(
  agent = @AgentOn(
    types = {"queryTable:WbQueryTableView", "queryTable:QueryTable"},
    requiredPermissions = "r"
  )
)
@NiagaraSingleton
public class BHxQueryTableView extends BHxSmartTableView
{
  @Generated
  public static final BHxQueryTableView INSTANCE = new BHxQueryTableView();

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxQueryTableView.class);

  protected BHxQueryTableView()
  {
    registerEvent(addCommand         = new AddCommand(this));
    registerEvent(deleteCommand      = new DeleteCommand(this));
    registerEvent(sortCommand        = new SortCommand(this));
    registerEvent(columnsCommand     = new ColumnsCommand(this));
    registerEvent(filterCommand      = new FilterCommand(this));
    registerEvent(hyperlinkCommand   = new HyperlinkCommand(this));
    registerEvent(refreshCommand     = new RefreshCommand(this));
    registerEvent(exportCommand      = new ExportCommand(this));
  }

  /**
   * Does BQueryTableView support pagenation?
   */
  public boolean supportsPagination(HxOp op)
  {
    return true;
  }

  public BQuery getQuery(HxOp op)
  {
    // working on a copy to not interfere with the source query. This is important when
    // there are more than one view accessing the source query
    BQuery query = ((BQueryTable)op.get()).getQuery();
    return QueryUtil.getWorkingCopy(query, op);
  }

  /**
   * QueryTable specific handling (store rowtype).
   */
  @Override
  public void write(HxOp op) throws Exception
  {
    BQuery query = getQuery(op);
    BQueryTableOptions options = (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
    BFilterSet filterSet = options.getFilterSet(query);

    boolean saveOptions = false;

    if (QueryUtil.hasDefaultFilters(query) && filterSet == null ||
        !BQueryTableOptions.isFilterSetValid(query, filterSet))
    {
      // there are default filters set but filterSet is currently null, the query has
      // been modified. the field set has changed or the query has moved. create a new
      // default filterSet
      filterSet = BQueryTableOptions.rebuildFilterSet(query, filterSet, op);
      options.setFilterSet(query, filterSet);
      saveOptions = true;
    }

    if (saveOptions)
    {
      new HxOptionsManager(op).save(options);
    }

    BTypeSpec typeSpec = QueryUtil.getRowType(query);

    writeFormValue("typeSpec", typeSpec.toString(), op);

    super.write(op);
  }

  /**
   * QueryTable specific commands
   */
  @Override
  public SmartCommand[] getButtonCommands(HxOp op)
  {
    return new SmartCommand[]{addCommand, hyperlinkCommand, deleteCommand, filterCommand, columnsCommand, exportCommand};
  }

  public void writeTableHeader(HxOp op) throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    BQuery query = getQuery(op);
    BQueryTableOptions options = (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
    int sortCol = options.getSortColumnIndex(query);
    boolean asc = options.getSortColumnAscForIndex(query);

    BProjectionColumn[] columns = query.getProjection().getProjectionColumns();
    int visibleColumnCount = 0;
    boolean sortColumnFound = false;
    for (int i = 0; i < columns.length; i += 1)
    {
      if (Flags.isHidden(query.getProjection(), columns[i].getPropertyInParent()))
      {
        continue;
      }
      out.w("<th ");
      out.attr("id", op.scope("" + visibleColumnCount));
      out.w(" onclick='hx.setFormValue(&quot;" + op.scope("sortBy") + "&quot;,&quot;" + (visibleColumnCount) + "&quot;);" + sortCommand.getInvokeCode(op)).w("'>");
      out.safe(columns[i].getAlias());
       // add sort arrow
      if (sortCol == visibleColumnCount && isEnabled(op))
      {
        writeSortColumnHeader(sortCol, asc, op);
        sortColumnFound = true;
      }
      out.w("</th>");

      visibleColumnCount++;
    }

    if (!sortColumnFound)
    {
      writeSortColumnHeader(-1, false, op);
    }
  }

  public static void writeSortColumnHeader(int sortCol, boolean asc, HxOp op) throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();

    out.w(" ");

    out.w("<span ");
    out.attr("id", op.scope("upArrow"));
    if ((sortCol == -1) || (asc == false))
    {
      out.attr(" style", "display: none;");
    }
    out.w(">");
    HxUtil.makeImageJS(moveUp, "style='width:11px;'" , null, null, op);
    out.w("</span>");

    out.w("<span ");
    out.attr("id", op.scope("downArrow"));
    if ((sortCol == -1) || (asc == true))
    {
      out.attr(" style", "display: none;");
    }
    out.w(">");
    HxUtil.makeImageJS(moveDown, "style='width:11px;'", null, null, op);
    out.w("</span>");
  }

  /**
   * Override the default table writer and apply the sort and filter
   */
  public TableContents writeContents(HxOp op) throws Exception
  {
    BQuery query = getQuery(op);
    BQueryTableOptions options = (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);
    int sortCol = options.getSortColumnIndex(query);
    boolean asc = options.getSortColumnAscForIndex(query);

    BFilterSet filterSet = options.getFilterSet(query);

    BProjectionColumn[] columns = query.getProjection().getProjectionColumns();
    BQuery copy = QueryUtil.getWorkingCopy(query, op);

    // AND the query predicate and the filter set together
    BPredicate queryPredicate = query.getPredicate();
    BExpression queryExp = null;
    if (queryPredicate != null)
    {
      queryExp = queryPredicate.getPredicateExpr();
    }

    ExpressionBuilder builder = new ExpressionBuilder(queryExp);

    if (filterSet != null && filterSet.getQueryPredicate() != null &&
        filterSet.getQueryPredicate().getPredicateExpr() != null)
    {
      builder = builder.and((BExpression)filterSet.getQueryPredicate().getPredicateExpr().newCopy(true));
    }

    BExpression exp = builder.getExpression();

    if (exp != null)
    {
      copy.where(new BPredicate((BExpression)exp.newCopy(true)));
    }

    if (sortCol != -1)
    {
      BOrderByCol orderBy;
      orderBy = new BOrderByCol(columns[sortCol].getColumnExpression().newExprCopy());
      if (!asc) orderBy.desc();
      copy.orderBy(BOrdering.make(orderBy));
    }

    QueryUtil.getRowType(query);

    BITable<?> collection = getCollection(getBaseOrd(query, op), copy, op);
    TableContents tableContents = writeRows(collection, query, op);

    return tableContents;
  }

  protected BITable<?> getCollection(BOrd baseOrd, BQuery query, HxOp op)
  {
    BSpace space = getSpace(op);
    BQueryEngine engine = BQueryEngine.make(space);
    return engine.compile(query, baseOrd).execute();
  }

  /**
   * Get the base space.
   */
  public BSpace getSpace(HxOp op)
  {
    OrdTarget target = op.getBaseOrdTarget();
    BSpace space = target.getComponent().getSpace();

    while (space == null)
    {
      target = target.getBaseOrdTarget();
      space = target.getComponent().getSpace();
    }

    if (space == null)
    {
      throw new IllegalStateException("BQueryEngine requires a space");
    }

    return space;
  }

  /**
   * Get the key for a row
   */
  public String getRowKey(Type rowType, TableCursor<?> cursor, HxOp op)
  {
    BITable<?> table = cursor.getTable();
    if (rowType.is(BStruct.TYPE))
    {
      Column keyColumn1 = table.getColumns().get(table.getColumns().size() - 3);
      Column keyColumn2 = table.getColumns().get(table.getColumns().size() - 2);
      Column keyColumn3 = table.getColumns().get(table.getColumns().size() - 1);

      String slotPath = cursor.cell(keyColumn1).toString();
      String parentName = cursor.cell(keyColumn2).toString();

      if (!slotPath.endsWith(parentName))
        slotPath = slotPath + "/" + parentName;

      return slotPath + "/" + cursor.cell(keyColumn3).toString();
    }
    else
    {
      Column keyColumn = table.getColumns().get("slotPath");
      if(keyColumn == null)
      {
        keyColumn = table.getColumns().get(table.getColumns().size() - 1);
      }
      return cursor.cell(keyColumn).toString();
    }
  }

  /**
   * Get the icons for a row
   */
  public BImage[] getRowIcons(TableCursor<?> cursor, HxOp op)
  {
    BImage image = getRowIcon(cursor, op);
    if (image == null) return null;
    return new BImage[] {image};
  }

  public BImage getRowIcon(TableCursor<?> cursor, HxOp op)
  {
    return null;
  }

  public String getAdditionalRowClassName(TableCursor<?> cursor, HxOp op)
  {
    // see if we have a status column that we can color the name on
    Column statusCol = cursor.getTable().getColumns().get("status");
    if (statusCol == null)
      return null;

    Type colType = null;
    BFacets colFacets = statusCol.getFacets();
    if (colFacets != null)
    {
      String typeSpec = colFacets.gets("origType", null);
      if (typeSpec != null)
      {
        colType = BTypeSpec.make(typeSpec).getResolvedType();
      }
    }
    if (colType == null)
    {
      colType = statusCol.getType();
    }

    if (!colType.is(BStatus.TYPE))
      return null;

    BStatus status;
    BObject obj = (BObject)cursor.cell(statusCol);
    if (obj instanceof BStatus)
    {
      status = (BStatus)obj;

      if (status.isDisabled())
        return "row-disabled";
      if (status.isFault())
        return "row-fault";
      if (status.isDown())
        return "row-down";
      if (status.isAlarm())
        return "row-alarm";
      if (status.isStale())
        return "row-stale";
      if (status.isOverridden())
        return "row-overridden";
    }
    else if (obj instanceof BString)
    {
      String statusText = ((BString)obj).getString();
      // search the text for the display tag of each status bit
      if (statusText.indexOf(BStatus.DEFAULT.getDisplayTag(1, op)) >= 0)
        return "row-disabled";
      if (statusText.indexOf(BStatus.DEFAULT.getDisplayTag(2, op)) >= 0)
        return "row-fault";
      if (statusText.indexOf(BStatus.DEFAULT.getDisplayTag(4, op)) >= 0)
        return "row-down";
      if (statusText.indexOf(BStatus.DEFAULT.getDisplayTag(8, op)) >= 0)
        return "row-alarm";
      if (statusText.indexOf(BStatus.DEFAULT.getDisplayTag(16, op)) >= 0)
        return "row-stale";
      if (statusText.indexOf(BStatus.DEFAULT.getDisplayTag(32, op)) >= 0)
        return "row-overridden";
    }

    return null;
  }

  public boolean hasPermissionsFor(TableCursor<?> cursor, HxOp op)
  {
    Object o = cursor.get();

    if (o instanceof BIProtected)
    {
      if (!((BIProtected)o).getPermissions(op).has(BPermissions.operatorRead)) return false;
    }
    return true;
  }

  public TableContents writeRows(BITable<?> table, BQuery query, HxOp op)
  {
    TableContents contents = new TableContents(op.scope("records"));

    if (table == null || table.getColumns() == null) return contents;

    BTypeSpec typeSpec = ((BSingleExtent)query.getExtent()).getBaseExtent();
    Type rowType = typeSpec.getResolvedType();

    int columnSize = table.getColumns().size() - QueryUtil.getHiddenColumnsCount(query);

    for (int k = 0; k < columnSize; ++k)
    {
      Column c = table.getColumns().get(k);
      TableContents.Td td = new TableContents.Td(c.getDisplayName(op));
      contents.columns.td.add(td);
    }

    try ( TableCursor<?> cursor = table.cursor() )
    {
      while(cursor.next())
      {
        TableContents.Tr tr = new TableContents.Tr();

        if (!hasPermissionsFor(cursor, op))
        {
          continue;
        }

        tr.id = getRowKey(rowType, cursor, op);

        if (scopeRowIds(op)) tr.id = scopeId(tr.id, op);

        tr.icons = getRowIcons(cursor, op);

        String className = getAdditionalRowClassName(cursor, op);

        for (int k = 0; k < columnSize; ++k)
        {
          Column c = table.getColumns().get(k);

          String value;

          value =  cursor.cell(c).toString();

          // blobs get their own display text
          if(c.getType().equals(BBlob.TYPE))
          {
            value = HxTabUtil.blobDisplay(value);
          }

          if (value.equals("<null>")) value = "";

          TableContents.Td td =  new TableContents.Td(value);
          td.additionalClassName = className;

          tr.td.add(td);
        }

        contents.tr.add(tr);
      }
    }

    return contents;
  }

  /**
   * The base ord for the query. This takes into account
   * the current session.
   */
  public static BOrd getBaseOrd(BQuery query, HxOp op)
  {
    BOrd base = BOrd.make("slot:/");
    if (query.get("base") instanceof BOrd)
    {
      base = (BOrd)query.get("base");
    }
    BOrd stationOrd = BOrd.make(BOrd.make("station:"), base);

    BISession session = ((BComponent)op.get()).getSession();
    if (session != null)
    {
      return BOrd.make(session.getAbsoluteOrd(), stationOrd);
    }
    return stationOrd;
  }

////////////////////////////////////////////////////////////////
// Commands
////////////////////////////////////////////////////////////////
  public static class AddCommand extends SmartCommand
  {
    public AddCommand(BHxView view) { super(view, smartTableHxLexModule); }

    public String getName(HxOp op) { return "add"; }

    public BCommandEnablePolicy getEnablePolicy() { return BCommandEnablePolicy.always; }

    public boolean isVisible(HxOp op)
    {
      BQuery query = ((BQueryTable)op.get()).getQuery();
      BSingleExtent extent = (BSingleExtent)query.getExtent();
      BTypeSpec typeSpec = extent.getBaseExtent();

      BObject o = typeSpec.getInstance();
      if (!(o instanceof BComponent)) return false;

      BComponent c = o.asComponent();

      // find if there is a view to add the type.
      return c.getAgents(op).filter(AgentFilter.is(BHxTabbedView.TYPE)).size() > 0;
    }

    public void handle(HxOp op) throws Exception
    {
      redirect(op, op.toUri(BOrd.make(op.getOrd().toString() + "|view:" + BHxAddQueryTableView.TYPE)));
    }
  }

  public class HyperlinkCommand extends SmartCommand
  {
    public HyperlinkCommand(BHxView view) { super(view, smartTableHxLexModule); }

    public String getName(HxOp op) { return "hyperlink"; }

    public BCommandEnablePolicy getEnablePolicy()
    {
      return BCommandEnablePolicy.singleSelection;
    }

    @Override
    public boolean readonlyEnablePolicy(HxOp op)
    {
      return true;
    }

    @Override
    public boolean isDefaultAction() { return true; }

    public void handle(HxOp op) throws Exception
    {
      String[] selectionList = getSelectionList(op);
      String rowId = selectionList[0];

      if (BHxQueryTableView.this.scopeRowIds(op))
      {
        rowId = TextUtil.split(rowId, '~')[1];
      }

    // BQueryTable always point to a station, I think this is ok. the path can
      // be the module or the a real one. We definitely don't care about the
      // space hosting the query table.
      BOrd ord = BOrd.make("station:|" + rowId);
      redirect(op, op.toUri(ord));
    }
  }

  public class NonDefaultHyperlinkCommand extends HyperlinkCommand
  {
    public NonDefaultHyperlinkCommand(BHxView view) { super(view); }
    @Override
    public boolean isDefaultAction() { return false; }
  }

  public static class DeleteCommand extends SmartCommand
  {
    public DeleteCommand(BHxView view) { super(view, smartTableHxLexModule); }

    public String getName(HxOp op) { return "delete"; }

    public BCommandEnablePolicy getEnablePolicy()
    {
      return BCommandEnablePolicy.anySelection;
    }

    public void deleteCompleted(HxOp op) throws Exception
    {
      ((BHxSmartTableView)getView()).reloadTable(op);
    }

    public void checkDelete(BComponent subject, HxOp op)
    {
    }

    public boolean isVisible(HxOp op)
    {
      BQuery query = ((BQueryTable)op.get()).getQuery();
      BSingleExtent extent = (BSingleExtent)query.getExtent();
      BTypeSpec typeSpec = extent.getBaseExtent();
      BObject o = typeSpec.getInstance();
      // only allow delete when the table is for components (not on blobs for example)
      return o instanceof BComponent;
    }

    private ConfirmDialog dlg = new ConfirmDialog(getDisplayName(null), this);

    public void handle(HxOp op) throws Exception
    {
      if (!dlg.isSubmit(op))
      {
        dlg.open(op);
        return;
      }

      Object[] subjects = BHxQueryTableView.getSubjects(op);
      for (int i = 0; i < subjects.length; ++i)
      {
        BComponent subject = (BComponent)subjects[i];
        checkDelete(subject, op);

        Property p = subject.getPropertyInParent();
        if( p.isFrozen()) throw new IllegalStateException("Cannot Delete Frozen Property");
        BValue value = subject.getParent().get(p);
        if( value instanceof BIProtected)
        {
          if(!((BIProtected)value).getPermissions(op).hasAdminWrite())
          throw new IllegalStateException("Cannot Delete Readonly Property");
        }
        subject.getParent().asComponent().remove(p, op);
      }
      deleteCompleted(op);
    }
  }

  public static class RefreshCommand extends SmartCommand
  {
    public RefreshCommand(BHxView view) { super(view, smartTableHxLexModule); }

    @Override
    public String getName(HxOp op) { return "refresh"; }

    @Override
    public BCommandEnablePolicy getEnablePolicy()
    {
      return BCommandEnablePolicy.always;
    }

    @Override
    public boolean readonlyEnablePolicy(HxOp op) { return true; }

    @Override
    public void handle(HxOp op) throws Exception
    {
      ((BHxSmartTableView)getView()).reloadTable(op);
    }
  }

  public class SortCommand extends Command // TODO make a SmartCommand
  {
    public SortCommand(BHxView view) { super(view); }

    public String getDisplayName(HxOp op)
    {
      return "sortCommand";
    }

    public void handle(HxOp op) throws Exception
    {
      if ( ((BHxSmartTableView)getView()).isEnabled(op) )
      {
        sortByColumn(Integer.parseInt(op.getFormValue("sortBy")), op);
      }
    }

    public void sortByColumn(int newSortCol, HxOp op) throws Exception
    {

      BQueryTableOptions options =
        (BQueryTableOptions)new HxOptionsManager(op).load(BQueryTableOptions.TYPE);

      BQuery query = BHxQueryTableView.this.getQuery(op);
      options.getSortColumnIndex(query);
      options.setSortColumnIndex(query, newSortCol);
      boolean up = options.getSortColumnAscForIndex(query);
      new HxOptionsManager(op).save(options);

      HtmlWriter out = op.getHtmlWriter();
      out.w("smartTable.sort('").w(newSortCol).w("','").w(op.scope("")).w("',").w(up).w(");");

      // reload the table with the new sort order
      ((BHxSmartTableView)getView()).reloadTable(op);
    }
  }

///////////////////////////////////////////////////////////////////////
// Utilities
///////////////////////////////////////////////////////////////////////

  public static BTypeSpec getRowType(HxOp op)
  {
    String formValue = op.getFormValue("typeSpec");
    BTypeSpec typeSpec = BTypeSpec.make(formValue);
    return typeSpec;
  }

  public BObject getNewSubject(HxOp op)
  {
    try
    {
      BQuery query = getQuery(op);
      BTypeSpec typeSpec = QueryUtil.getRowType(query);
      return typeSpec.getInstance();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public static Object getSubject(HxOp op)
  {
    return getSubject(false, op);
  }

  public static Object getSubject(boolean allowMultipleQuery, HxOp op)
  {
    String[] selectionList = getSelectionList(op);
    if (selectionList.length != 1)
    {
      if (!allowMultipleQuery || selectionList.length <= 0)
      {
        if (selectionList.length > 1)
        {
          throw new IllegalStateException("only one subject allowed");
        }
        return null;
      }
    }
    return BOrd.make("station:|" + selectionList[0]).get();
  }

  public static Object[] getSubjects(HxOp op)
  {
    String[] selectionList = getSelectionList(op);
    BComplex[] objects = new BComplex[selectionList.length];
    for (int i = 0; i < selectionList.length; ++i)
    {
      BOrd ord = BOrd.make("station:|" + selectionList[i]);
      objects[i] = (BComplex)ord.get();
    }
    return objects;
  }

  public final static BImage moveUp = BImage.make(BIcon.make("module://icons/x16/arrowUp.png"));
  public final static BImage moveDown = BImage.make(BIcon.make("module://icons/x16/arrowDown.png"));

///////////////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////////////

  private CommandBindings bindings = null;
  private BTypeSpec dynamicRowType;
  private Command finishTableCommand;
  private Command sortCommand;
  protected SmartCommand addCommand;
  protected SmartCommand deleteCommand;
  protected SmartCommand columnsCommand;
  protected SmartCommand filterCommand;
  protected SmartCommand hyperlinkCommand;
  protected SmartCommand refreshCommand;
  protected SmartCommand exportCommand;
}
