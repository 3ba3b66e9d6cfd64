package com.tridium.seriestransform.graph.ui;

import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.NQueryParameters;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.seriestransform.graph.ParameterSlot;
import com.tridium.workbench.celleditors.BStringCE;
import com.tridium.workbench.celltable.BAbstractCellTable;
import com.tridium.workbench.celltable.BLabeledCellTable;
import com.tridium.workbench.fieldeditors.BOrdFE;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.naming.BSlotScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdQueryList;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.celleditor.BWbCellEditor;

/**
 * Editor to configure {@link BTransformQuery} objects.
 */
@NiagaraType(agent=@AgentOn(types={"seriesTransform:TransformQuery"}))
@NiagaraAction(name = "updateQueryTable")
public class BTransformQueryEditor
  extends BWbEditor
{
  @Generated
  public static final Action updateQueryTable = newAction(0, null);

  @Generated
  public void updateQueryTable() { invoke(updateQueryTable, null, null); }

  @Override @Generated public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTransformQueryEditor.class);

  /**
   * Open the {@link BTransformQueryEditor} editor to manipulate a {@link BTransformQuery} item.
   *
   * @param owner Pane to attach the editor to
   * @param base Base {@link BOrd} used to resolve the {@link com.tridium.seriestransform.graph.BTransformGraph}
   * @param query BTransformQuery to edit
   * @param cx Context of the editor
   * @return query if saved or null if editor cancelled
   * @throws Exception if unable to open editor to item
   */
  public static BTransformQuery open(final BWidget owner, final BOrd base, BTransformQuery query, final Context cx)
    throws Exception
  {
    if (null == query)
    {
      query = new BTransformQuery();
    }

    final BTransformQueryEditor editor = new BTransformQueryEditor(owner, base);
    editor.loadValue(query, cx);

    // 3 = ok and cancel buttons, 1 = ok pressed
    final int result = BDialog.open(owner, TITLE, editor, 3);
    if (result != 1)
    {
      return null;
    }
    query = (BTransformQuery)editor.saveValue();
    return query;
  }

  public BTransformQueryEditor()
  {
  }

  public BTransformQueryEditor(final BWidget owner)
  {
    this(owner, null);
  }

  public BTransformQueryEditor(final BWidget owner, final BOrd base)
  {
    this.owner = owner;
    this.base  = base;
    buildUI();
  }

  /**
   * Builds the editor.
   */
  private void buildUI()
  {
    final String[] colNames = {COL_PARAM_VAL};

    this.paramTable = new BLabeledCellTable(colNames);
    graphOrdFE.setOrdFieldLength(45);

    final BScrollPane  scroll = new BScrollPane(paramTable);

    scroll.setVpolicy(BScrollBarPolicy.asNeeded);
    scroll.setHpolicy(BScrollBarPolicy.asNeeded);

    final BConstrainedPane cp = new BConstrainedPane(scroll);

    cp.setMinHeight(100);
    cp.setMaxHeight(150);
    cp.setMinWidth(300);

    final BGridPane content = new BGridPane(2);

    content.setRowGap(10);
    content.setColumnGap(10);
    content.add(null, new BLabel(LBL_GRAPH_ORD));
    content.add(null, graphOrdFE);
    content.add(null, new BLabel(LBL_PARAM_TBL));
    content.add(null, cp);

    linkTo(paramTable, BAbstractCellTable.modified, setModified);
    linkTo(graphOrdFE, BOrdFE.textModified, updateQueryTable);
    linkTo(graphOrdFE, BOrdFE.textModified, setModified);

    setContent(content);
  }

  /**
   * Populates the table with the parameter values retrieved from the TransformQuery.
   *
   * @param value TransformQuery object
   * @param context Context of the editor
   * @throws Exception if error occurs loading the editor
   *
   * @see com.tridium.seriestransform.BTransformQuery#decodeQueryParameters(BTransformGraph)
   */
  protected void doLoadValue(final BObject value, final Context context)
    throws Exception
  {
    this.query = (BTransformQuery)value;
    final BOrd graphOrd = query.getGraphOrd();

    graphOrdFE.loadValue(graphOrd);

    final BTransformGraph graph = resolveGraphOrd(graphOrd);
    if (null != graph)
    {
      final NQueryParameters parameterMap = query.decodeQueryParameters(graph);
      populateParameterTable(graphOrd, parameterMap);
    }
  }

  /**
   * Populates TransformQuery with graphOrd and encoded parameters saved from editor.
   *
   * @param value TransformQuery object
   * @param cx Context of editor
   * @return TransformQuery with values saved from editor
   * @throws Exception if error occurs saving from editor
   */
  protected BObject doSaveValue(BObject value, final Context cx)
    throws Exception
  {
    final BOrd graphOrd = (BOrd)graphOrdFE.saveValue();
    BTransformGraph graph = resolveGraphOrd(graphOrd);
    if (null == graph)
    {
      query.setGraphOrd(graphOrd);
      return query;
    }

    graph.lease(3);
    final SlotPath graphSlotPath = graph.getSlotPath();
    final Set<String> slotPaths = paramValueMap.keySet();

    query.lease();
    query.setGraphOrd(BOrd.make(graphSlotPath));

    for (final String slotPath : slotPaths)
    {
      final BWbCellEditor ce = paramValueMap.get(slotPath);
      final BValue v = (BValue)ce.saveValue();

      final SlotPath sp = new SlotPath(slotPath);
      String s = slotPath;
      final String strOrd = graph.getSlotPath().toString();
      if (sp.toString().startsWith(strOrd))
      {
        s = sp.toString().substring(strOrd.length());
      }

      final BOrd slotPathOrd = BOrd.make(sp);

      //only write to query slots that have modified values
      final String[] split = TextUtil.split(s, '/');
      graph.lease(split.length);
      final BValue currentValue = (BValue)slotPathOrd.get(graph);
      if ((null != currentValue) && !currentValue.equals(v))
      {
        query.encodeParameter(sp, v);
      }
    }
    return query;
  }

  /**
   * If {@link BTransformGraph} is resolvable updates table with parameter values.
   * Otherwise the table is cleared.
   *
   * @param graphOrd Graph to resolve
   * @param definedParams Parameter Defaults
   */
  private void populateParameterTable(final BOrd graphOrd, final NQueryParameters definedParams)
  {
    //if graph ord is NULL'd out, clear out param table
    if ((null == graphOrd) || (graphOrd == BOrd.NULL))
    {
      clearParamTable();
    }
    else
    {
      final BTransformGraph graph = resolveGraphOrd(graphOrd);
      if (null != graph)
      {
        buildParamTable(graph, definedParams);
      }
    }
  }

  /**
   * Builds a table with the parameters defined in the graph.
   */
  private void buildParamTable(final BTransformGraph graph, final NQueryParameters parameterMap)
  {
    graph.lease(3);
    paramTable.setEnabled(true);

    String graphSlotPath = graph.getSlotPath().toString();
    graphSlotPath = graphSlotPath.substring(BSlotScheme.INSTANCE.getId().length() + 1);

    final ParameterSlot[] parameterSlots = graph.getParameterSlots();

    for(ParameterSlot param : parameterSlots)
    {
      final SlotPath path = param.getSlotPath();
      final SlotPath parent = path.getParent();
      final String[] pathNames = path.getNames();
      final String property = pathNames[pathNames.length-1];

      final BOrd paramOrd = BOrd.make(graph.getAbsoluteOrd(), parent);
      final BObject object = paramOrd.get(graph);

      if (object instanceof BComponent)
      {
        BComponent complex = (BComponent)object;

        //getting property and bvalue from slot
        complex.lease();
        final Property p = complex.getProperty(property);
        BValue defaultValue = complex.get(p);

        //creating cell editor with default value from slot
        final BWbCellEditor ce = BWbCellEditor.makeFor(defaultValue, this.getCurrentContext());

        //use the value defined in the query if it matches the slot type
        final BValue v = parameterMap.get(path);
        if ((null != v) && v.getType().is(defaultValue.getType()))
        {
          defaultValue = v;
        }
        ce.loadValue(defaultValue, this.getCurrentContext());
        String displayString = path.toDisplayString();
        displayString = displayString.substring(graphSlotPath.length() + 1);
        paramTable.addRow(displayString, new BWbCellEditor[] {ce});

        // adding editor to map for saving parameters
        paramValueMap.put(path.getBody(), ce);
      }
    }

    //if there are no parameters, add a placeholder string editor and disable table
    if (paramTable.getRowCount() == 0)
    {
      paramTable.addRow("<params>", new BWbCellEditor[] {new BStringCE()});
      paramTable.setEnabled(false);
    }

    //need to alter table so newly added rows are rendered
    paramTable.getModel().updateTable();
    paramTable.relayout();
    repaint();
  }

  private void clearParamTable()
  {
    paramTable.clearRows();
    paramTable.addRow("<params>", new BWbCellEditor[] {new BStringCE()});
    paramTable.setEnabled(false);
    paramTable.getModel().updateTable();
    paramTable.relayout();
    repaint();
  }

  /**
   * Utility to coerce BOrd into BTransformGraph object.
   * 
   * @param graphOrd to resolve.
   * @return BTransformGraph object or null if BOrd is unresolvable.
   */
  private BTransformGraph resolveGraphOrd(BOrd graphOrd)
  {
    //if base isn't set uses the active Ord of the station to resolve the graph
    if (null == base)
    {
      final BWbShell wbShell = BWbShell.getWbShell(owner);
      if (null == wbShell)
      {
        return null;
      }

      final BOrd activeOrd = wbShell.getActiveOrd();
      if ((null == activeOrd) || (activeOrd == BOrd.NULL))
      {
        return null;
      }

      final OrdQuery[] queries = activeOrd.parse();
      final OrdQueryList myQueries = new OrdQueryList(queries);
      myQueries.shiftToSession(myQueries.size());
      this.base = BOrd.make(myQueries.toArray());
    }

    //prepends station to graphOrd and resolves it against the base
    if ((null != graphOrd) && (graphOrd != BOrd.NULL))
    {
      graphOrd = BOrd.make("station:|" + graphOrd.encodeToString());
      graphOrd = BOrd.make(base, graphOrd);
      final BObject bObject = graphOrd.get();

      if (!(bObject instanceof BTransformGraph))
      {
        return null;
      }
      final BTransformGraph graph = (BTransformGraph)bObject;
      return graph;
    }
    return null;
  }

  /**
   * Updates table with parameters based on resolved graphOrd.
   */
  public void doUpdateQueryTable()
  {
    try
    {
      final String text = graphOrdFE.getTextField().getText();
      final BOrd graphOrd = BOrd.make(text);
      final BTransformGraph graph = resolveGraphOrd(graphOrd);

      if (null != graph)
      {
        NQueryParameters parameterMap = query.decodeQueryParameters(graph);
        paramTable.clearRows();
        populateParameterTable(graphOrd, parameterMap);
      }
    }
    catch (Exception e)
    {
      log.severe("Transform Query Editor failed to process transform query parameters for graph ORD: " + graphOrdFE.getTextField().getText());
      log.log(Level.SEVERE, e.getMessage(), e);
    }
  }

  private static final Lexicon lex = Lexicon.make(BTransformQueryEditor.class);

  private static final String COL_PARAM_VAL = lex.getText("transformParams.editor.colName");
  private static final String LBL_GRAPH_ORD = lex.getText("transformParams.editor.lblGraphOrd");
  private static final String LBL_PARAM_TBL = lex.getText("transformParams.editor.lblParamTbl");
  private static final String TITLE         = lex.getText("transformParams.editor.title");

  private static final Logger log = Logger.getLogger("seriesTransform");

  private final BGraphOrdFE graphOrdFE = new BGraphOrdFE();
  private BTransformQuery query;
  private BLabeledCellTable paramTable;
  private final Map<String, BWbCellEditor> paramValueMap = new HashMap<>();
  private BWidget owner;
  private BOrd base;
}
