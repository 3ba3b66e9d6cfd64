package com.tridium.seriestransform.binding.ui;

import com.tridium.seriestransform.BTransformQuery;
import com.tridium.seriestransform.SeriesColumn;
import com.tridium.seriestransform.functions.ui.BDescriptors;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.ui.Binder;

import java.util.LinkedList;
import java.util.List;

import javax.baja.chart.Series;
import javax.baja.chart.TableSeries;
import javax.baja.chart.binding.BAxisSpec;
import javax.baja.chart.binding.BChartBindingCollection;
import javax.baja.chart.binding.BColumnIdentifier;
import javax.baja.collection.BITable;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BPen;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdQueryList;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BINumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.BWbShell;

/**
 * BTransformChartBindingCollection supports a Chart based UI
 * and BoundChart.
 *
 */

@NiagaraType(
    agent = {
        @AgentOn(types = "chart:Chart"),
        @AgentOn(types = "seriesTransform:TransformGraph")
    }
)


@NiagaraProperties
({
    @NiagaraProperty(
        name = "query",
        type = "BTransformQuery",
        defaultValue = "new BTransformQuery()"
    ),
    @NiagaraProperty(
        name = "yAxesDescriptors",
        type = "BDescriptors",
        defaultValue = "new BDescriptors()"
    ),
    @NiagaraProperty(
        name = "xColumn",
        type = "BColumnIdentifier",
        defaultValue = "BColumnIdentifier.makeTableColumn(SeriesColumn.COL_TIMESTAMP)"
    )
})

@NiagaraAction(
    name = "setTransformQuery"
)

public class BTransformChartBindingCollection extends BChartBindingCollection {

  public BTransformChartBindingCollection() {

    Slot slot;
    
    // hide Chart descriptors, we manage these
    
    slot = getSlot(seriesName.getName());
    if (null != slot) setFlags(slot, Flags.HIDDEN);
    slot = getSlot(brush.getName());                  
    if (null != slot) setFlags(slot, Flags.HIDDEN);
    slot = getSlot(pen.getName());
    if (null != slot) setFlags(slot, Flags.HIDDEN);

    // re-apply the transform query whenever the query property changes

    linkTo(this, query, setTransformQuery);
  }

  /**
   * Create a set of series based on our descriptors.
   * 
   * @return An array of Series objects.
   */
  
  @Override
  public Series[] createSeriesSet() {
    
    BObject bObject = get(); // target resolved by the binding ord
    
    if (bObject instanceof BITable == false) return EMPTY_SERIES;
    
    BITable data = (BITable) bObject;
    
    List<Series> seriesSet = new LinkedList<Series>();
    
    BDescriptors descriptors = getYAxesDescriptors();
    BChartDescriptor[] children = descriptors.getChildren(BChartDescriptor.class);
    
    BChartDescriptor desc;
    String seriesName;
    BColumnIdentifier yId;
    BColumnIdentifier xId;
    BPen pen;
    BBrush brush;
    TableSeries tableSeries;
    
    int index = 0;
    
    for (BChartDescriptor child : children) {
      desc = (BChartDescriptor) child;
      
      seriesName = desc.getSeriesName();
      yId = desc.getYColumn();
      xId = getXColumn();

      pen = desc.getPen();    // strictly optional, may be PEN.NULL
      brush = desc.getBrush();   // also optional, equals NULL by default

      if (brush.equals(BBrush.NULL)) {
        
        // no brush given, pick a default color
        
        if (index < DEFAULT_COLORS.length) {
          brush = BBrush.makeSolid(DEFAULT_COLORS[index++]);
        } else {
          brush = BBrush.makeSolid(BColor.getConstants()[index++]);
        }
      }
      tableSeries = new TableSeries(seriesName, data, xId, yId, brush, pen);
      seriesSet.add(tableSeries);
    }

    return (Series[]) seriesSet.toArray(new Series[0]);
  }
  
  /**
   * Ahh...this ignores the Series/yAxis association...but we want
   * the UI for specifying the set of Series and their yAxis is still
   * based on this. Crazy, eh?
   * 
   * @param series
   * 
   * @return The y axis for the (collection of) series.
   */
  
  @Override
  public BAxisSpec getYAxis(Series series) {
    return getYAxis();
  }

  /////////////////////////////////////////////////////////////////
  // actions
  /////////////////////////////////////////////////////////////////
  
  public void doSetTransformQuery() {
    BTransformQuery transformQuery = getQuery();
    BOrd targetGraphOrd = transformQuery.getGraphOrd();
    
    if ((null == targetGraphOrd) || (targetGraphOrd == BOrd.NULL)) {
      return;
    }
    autoPopulateDescriptors(targetGraphOrd);
    
    BOrd baseBindingOrd = getOrd();
    
    BOrd ord = BindingUtil.makeTransformQuery(transformQuery, baseBindingOrd);
    setOrd(ord);
  }

  // at design time, fill the descriptors from the target graph's schema
  
  private void autoPopulateDescriptors(BOrd targetGraphOrd) {

    // if widget exists and we are runtime, return 
    
    BWidget widget = getWidget();
    if ((null != widget) && (widget.isDesignTime() == false)) return;
    
    // user has already populated descriptor, go away
    
    Object[] children = getYAxesDescriptors().getChildren(BChartDescriptor.class);
    if (children.length > 0) return;
    
    Binder binder = getOurBinder();
    if (null == binder) return;

    BWidget owner = binder.getOwner();
    BWbShell wbShell = BWbShell.getWbShell(owner);
    if (null == wbShell) return;
    
    BOrd activeOrd = wbShell.getActiveOrd();
    OrdQuery[] queries = activeOrd.parse();
    
    // copy the active ord's queries and reduce them to the session part,
    // which becomes the base for resolving the graph ord
    
    OrdQueryList myQueries = new OrdQueryList(queries);
    myQueries.shiftToSession(myQueries.size());
    BOrd base = BOrd.make(myQueries.toArray());
      
    targetGraphOrd = BOrd.make("station:|" + targetGraphOrd.encodeToString());
    targetGraphOrd = BOrd.make(base, targetGraphOrd);
    
    BObject obj = targetGraphOrd.get();
    
    if (obj instanceof BTransformGraph) {
      BTransformGraph graph = (BTransformGraph) obj;
      // get schema, then fields, then do it
      graph.lease(3);
      
      BSeriesSchema schema = graph.getSchema();
      String[] fieldNames = schema.getFieldNames();
      
      for (String name : fieldNames) {
        BTypeSpec fieldType = schema.getFieldType(name);
        
        // let's add this as a default
        
        if (fieldType.getTypeInfo().is(BINumeric.TYPE) || fieldType.getTypeInfo().is(BIBoolean.TYPE) || fieldType.getTypeInfo().is(BIEnum.TYPE)) {
        
          BChartDescriptor cd = new BChartDescriptor();
          cd.setSeriesName(name);
          cd.setYColumn(BColumnIdentifier.makeTableColumn(name));
          getYAxesDescriptors().add(null, cd);
        }
      }
    }
  }
  
  // walk up the parents until one answers the binder lookup callback (302)
  
  private Binder getOurBinder() {
    
    for (BComplex p = getParent(); p != null; p = p.getParent()) {
      Binder b = (Binder) p.fw(302, null, null, null, null);
  
      if (b != null) return b;
    }  
    
    return null;
  }
  
  /////////////////////////////////////////////////////////////////
  // Component
  /////////////////////////////////////////////////////////////////
  
  @Override
  public void started() {
    
    super.started();
    
    setTransformQuery();
  }

  /////////////////////////////////////////////////////////////////
  // Framework callback
  /////////////////////////////////////////////////////////////////
  
  // callback 308: answer true for HTTP GET requests
  
  @Override
  public final Object fw(int id, Object a, Object b, Object c, Object d)
  {
    if (id == 308)
    {
      if (a instanceof HxOp)
      {
        boolean isGet = ((HxOp)a).getRequest().getMethod().equals("GET");
        if (isGet) return BBoolean.TRUE;
      }
    }
    return super.fw(id, a, b, c, d);
  }
 
  private static final BColor[] DEFAULT_COLORS = {
    
    BColor.make(0x3B3EC5),
    BColor.make(0xB43030),
    BColor.make(0x2AA22A),
    BColor.make(0x9078B4),
    BColor.make(0xD3962D),
    BColor.make(0x4BACC6),
    BColor.make(0x9DBB61),
    BColor.make(0x456287),
    BColor.make(0x800000),
    BColor.make(0x388194),
    BColor.make(0x604C78),
    BColor.make(0x80)
  };
  
  private static final Series[] EMPTY_SERIES = new Series[0];
  
  ////////////////////////////////////////////////////////////////
  // Property "query"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code query} property.
   * @see #getQuery
   * @see #setQuery
   */
  @Generated
  
  public static final Property query = newProperty(0, new BTransformQuery(), null);

  /**
   * Get the {@code query} property.
   * @see #query
   */
  @Generated
  public BTransformQuery getQuery() { return (BTransformQuery)get(query); }

  /**
   * Set the {@code query} property.
   * @see #query
   */
  @Generated
  public void setQuery(BTransformQuery v) { set(query, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "yAxesDescriptors"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code yAxesDescriptors} property.
   * @see #getYAxesDescriptors
   * @see #setYAxesDescriptors
   */
  @Generated
  
  public static final Property yAxesDescriptors = newProperty(0, new BDescriptors(), null);

  /**
   * Get the {@code yAxesDescriptors} property.
   * @see #yAxesDescriptors
   */
  @Generated
  public BDescriptors getYAxesDescriptors() { return (BDescriptors)get(yAxesDescriptors); }

  /**
   * Set the {@code yAxesDescriptors} property.
   * @see #yAxesDescriptors
   */
  @Generated
  public void setYAxesDescriptors(BDescriptors v) { set(yAxesDescriptors, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "xColumn"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code xColumn} property.
   * @see #getXColumn
   * @see #setXColumn
   */
  @Generated
  
  public static final Property xColumn = newProperty(0, BColumnIdentifier.makeTableColumn(SeriesColumn.COL_TIMESTAMP), null);

  /**
   * Get the {@code xColumn} property.
   * @see #xColumn
   */
  @Generated
  public BColumnIdentifier getXColumn() { return (BColumnIdentifier)get(xColumn); }

  /**
   * Set the {@code xColumn} property.
   * @see #xColumn
   */
  @Generated
  public void setXColumn(BColumnIdentifier v) { set(xColumn, v, null); }

  ////////////////////////////////////////////////////////////////
  // Action "setTransformQuery"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code setTransformQuery} action.
   * @see #setTransformQuery()
   */
  @Generated
  
  public static final Action setTransformQuery = newAction(0, null);

  /**
   * Invoke the {@code setTransformQuery} action.
   * @see #setTransformQuery
   */
  @Generated
  public void setTransformQuery() { invoke(setTransformQuery, null, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Generated
  @Override
  public Type getType() { return TYPE; }

  /**
   * The type for this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BTransformChartBindingCollection.class);

}
