package com.tridium.queryTable.ui;

import com.tridium.bql.filter.BFilterSet;
import com.tridium.data.BDataRow;
import com.tridium.query.BQueryEngine;
import com.tridium.queryTable.BQueryTable;
import com.tridium.queryTable.QueryUtil;
import com.tridium.smartTableHx.BCommandBoundTable;
import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.CommandBindings;
import com.tridium.workbench.bql.filter.BFilterSetEditor;
import com.tridium.workbench.util.CollectionTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.baja.collection.BITable;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BExpression;
import javax.baja.query.BPredicate;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.query.util.ExpressionBuilder;
import javax.baja.sys.BIObject;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.DefaultTableModel;
import javax.baja.ui.util.BTitlePane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.view.BWbView;

/**
 * BWbQueryTableView is a workbench view for the BQueryTable descendants.
 * It is registered as an agent on queryTable:QueryTable.
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = "queryTable:QueryTable",
    requiredPermissions = "r"
  )
)
public class BWbQueryTableView extends BWbView implements CommandBindings.Support {
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BWbQueryTableView.class);

  public BWbQueryTableView() {
    table = new BCommandBoundTable(new DefaultTableModel(), new ResultController());

    BWidget mainTable = BTitlePane.makePane("", table, Lexicon.make("workbench").getText("collectionTable.rows"));
    main = new BEdgePane();
    main.setCenter(mainTable);
    setContent(main);
  }

  public void doLoadValue(BObject value, Context cx)
  {
    BQuery query = ((BQueryTable)value).getQuery();
    query.lease(4);
    BQuery working =  QueryUtil.getWorkingCopy(query,cx);
    BQueryTableOptions options = BQueryTableOptions.make();
    BFilterSet filterSet = options.getFilterSet(working);
    BPredicate queryPredicate = working.getPredicate();
    BExpression queryExp = null;
    if(queryPredicate!=null)queryExp = queryPredicate.getPredicateExpr();
    if (QueryUtil.hasDefaultFilters(working) && filterSet == null)
    {
      filterSet = options.rebuildFilterSet(working,filterSet,cx);
    }
    ExpressionBuilder builder = new ExpressionBuilder(queryExp); // note will be null if query has no predicate
    //this gets the default filters and adds it into the query.
    if (filterSet != null && filterSet.getQueryPredicate()!=null && filterSet.getQueryPredicate().getPredicateExpr()!=null)
    {
      BExpression filteredExpression = (BExpression) filterSet.getQueryPredicate().getPredicateExpr().newCopy(true);
      builder = builder.and(filteredExpression);
    }
    BExpression exp = builder.getExpression();
      if (exp != null)
    {
      BPredicate predicate = new BPredicate((BExpression) exp.newCopy(true));
      working.where(predicate);
    }
    BQueryEngine engine=BQueryEngine.make(query.getSpace());
    BOrd base = BOrd.make("slot:/");
    if(query.get("base") instanceof BOrd)base = (BOrd)query.get("base");
    BOrd ord = BOrd.make(query.getSpace().getAbsoluteOrd(),base);
    BITable<?> collection = engine.compile(working,ord).execute();
    CollectionTableModel model = new QueryCollectionTableModel((BITable<? extends BIObject>) collection,working,cx);
    table.setModel(model);
    table.relayout();

    Command[] cmds = getButtonCommands();
    if (cmds != null)
    {
      BGridPane buttons = new BGridPane(cmds.length);
      buttons.setUniformColumnWidth(true);
      buttons.setColumnGap(5);
      buttons.setColumnAlign(BHalign.fill);
      for (int i = 0; i < cmds.length; ++i)
        buttons.add(null, new BButton(cmds[i]));
      main.setBottom(new BBorderPane(buttons, BInsets.make(5, 5, 5, 5)));
    }
  }

  public void setBoundCommandEnabled(Command command, boolean bindingBasedState) {
    command.setEnabled(bindingBasedState);
  }

  /**
   * Return an array of commands to be used in a button bar
   * at the bottom of the view: the hyperlink command, if any,
   * and a filter command.
   */
  public Command[] getButtonCommands()
  {
    List<Command> commandList = new ArrayList<Command>();
    if (hyperlinkCommand != null)
      commandList.add(hyperlinkCommand);

      commandList.add(filter = new FilterCommand());

    return commandList.toArray(new Command[0]);
  }


  public CommandBindings makeCommandBindings() {
    CommandBindings result = new CommandBindings();

    result.addCommand(hyperlinkCommand = new HyperlinkCommand(),
      BCommandEnablePolicy.singleSelection);

    return result;
  }

  private CommandBindings bindings = getCommandBindings();

  /**
   * @return The hyperlink or double-click command.
   */
  public Command getDoubleClickCommand()
  {
    return hyperlinkCommand;
  }

  /**
   * Get the command bindings for the view.
   */
  public final CommandBindings getCommandBindings()
  {
    if (bindings == null)
      bindings = makeCommandBindings();
    return bindings;
  }

  /**
   * Must override to account for hidden columns.
   */
  class QueryCollectionTableModel extends CollectionTableModel {
    private BQuery working;
    public QueryCollectionTableModel(BITable<? extends BIObject> collection, BQuery working, Context cx) {
      super((BITable) collection,cx);
      this.working = working;
    }
    public int getColumnCount(){
      return super.getColumnCount() - QueryUtil.getHiddenColumnsCount(working);
    }
  }

  public class ResultController
          extends CommandBindings.TableController
  {
    public ResultController()
    {
      super(bindings);
    }

    protected void cellDoubleClicked(BMouseEvent event, int rowIndex, int columnIndex)
    {
      try
      {
        if (getDoubleClickCommand() != null)
          getDoubleClickCommand().invoke();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  protected class HyperlinkCommand extends Command
  {
    public HyperlinkCommand()
    {
      super(BWbQueryTableView.this, TYPE.getModule(), "command.hyperlink");
    }

    public CommandArtifact doInvoke()
    {
      try
      {
        int[] rows = table.getSelection().getRows();
        if (rows.length == 0) return null;
        BDataRow row = (BDataRow)table.getModel().getSubject(rows[0]);
        CollectionTableModel model =  (CollectionTableModel) table.getModel();
        model.getBITable().getColumns().list();
        String id_value = row.cell(model.getBITable().getColumns().get("slotPath")).toString();
        BOrd hyperlinkOrd = BOrd.make("station:|"+id_value);
        BWbShell shell = getWbShell();
        if (shell != null)
          shell.hyperlink(hyperlinkOrd);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        BDialog.error(BWbQueryTableView.this, "Hyperlink failed.", ex);
      }
      return null;
    }
  }

  protected class FilterCommand extends Command
  {
    public FilterCommand()
    {
      super(BWbQueryTableView.this, TYPE.getModule(), "command.filter");
    }

    public CommandArtifact doInvoke() throws Exception
    {
      configFilters();
      loadValue(getCurrentValue());
      return null;
    }

    public BImage getIcon()
    {
      BQueryTableOptions options = BQueryTableOptions.make();
      BQuery query = ((BQueryTable)getCurrentValue()).getQuery();
      if(query==null)return super.getIcon();
      BQuery working = QueryUtil.getWorkingCopy(query,getCurrentContext());
      BFilterSet filterSet = options.getFilterSet(working);


      boolean defaultFilters = QueryUtil.hasDefaultFilters(working);

      if ((filterSet == null && !defaultFilters) || (filterSet != null && !filterSet.anyActive()))
          return super.getIcon();
      return super.getIcon().getHighlightedImage();
    }
  }

  public void configFilters()
  {
    BQueryTableOptions options = BQueryTableOptions.make();
    BQuery query = ((BQueryTable)getCurrentValue()).getQuery();
    BQuery working = QueryUtil.getWorkingCopy(query,getCurrentContext());
    BFilterSet filterSet = options.getFilterSet(working);

    if ( filterSet==null || !options.isFilterSetValid(working,filterSet)) {
      filterSet = options.rebuildFilterSet(working,filterSet,getCurrentContext());//set up default filters
      options.setFilterSet(working, filterSet);
    }

    BFilterSetEditor setEditor = new BFilterSetEditor();
    setEditor.loadValue(filterSet);
    BWidget content = new BBorderPane(setEditor, 10, 10, 10, 10);

    int result = BDialog.open(this, "Filters", content, 3);
    if (result != 2)
    {
      try
      {
        if (setEditor.isModified())
        {
          filterSet = (BFilterSet) setEditor.saveValue();
          options.setFilterSet(working, filterSet);
        }
      }
      catch (Exception e) {e.printStackTrace();return;}
    }

    filterSet = options.getFilterSet(working);
    if( ! filterSet.anyActive()) {
      boolean custom = false;
      BProjectionColumn cols[] = working.getProjection().getProjectionColumns();
      for ( int i = 0; i < cols.length; ++i ) {
        if ( cols[i].get("defaultFilter") != null )
          custom = true;
      }
      if ( ! custom )
        options.removeFilterSet(working);
    }
  }

  BEdgePane main;
 
  Command hyperlinkCommand, filter;
  BTable table;
}
