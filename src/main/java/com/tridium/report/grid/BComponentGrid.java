package com.tridium.report.grid;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.naming.BatchResolve;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.UnresolvedException;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReportService;
import javax.baja.report.grid.BGrid;
import javax.baja.report.grid.GridModel;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "template",
      type = "BOrd",
      defaultValue = "BOrd.NULL"
    ),
    @NiagaraProperty(
      name = "query",
      type = "BOrd",
      defaultValue = "BOrd.NULL",
      facets = @Facet(
        "BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"bql:BqlQueryEditor\"))"
      )
    )
  }
)
/**
 * BComponentGrid is an IGrid implementation whose rows are defined by
 * its BCompGridRow children and whose columns are defined by its
 * BCompGridColumn children. Each row source is combined with each
 * column ord to produce the cells of the grid.
 */
public class BComponentGrid 
  extends BGrid
  implements BIComponentGrid
{
  public GridModel resolve(BObject base, Context cx)
  {
    return resolve(this, base, cx);
  }

  public static final String SKIP_LEASE = "skipSynchronousLease";

  // Static so any BIComponentGrid implementation can share this resolution logic.
  public static GridModel resolve(BIComponentGrid compGrid, BObject base, Context cx)
  {

    ArrayList<String> names = new ArrayList<String>();
    ArrayList<BFormat> formats = new ArrayList<BFormat>();
    ArrayList<BOrd> sources = new ArrayList<BOrd>();
    BCompGridRow[] rows = compGrid.getRows();
    BCompGridColumn[] cols = compGrid.getColumns();
    
    for (int i = 0; i < cols.length; i++)
    {
      names.add(cols[i].getDisplayName());
      formats.add(cols[i].getFormat());
    }

    for (int i = 0; i < rows.length; i++)
    {
      // A single row child may contribute any number of source ords, including none.
      BOrd[] arr = rows[i].getOrds(base, cx);
      for (int j = 0; j < arr.length; j++)
        sources.add(arr[j]);
    }

    // if base is a BINavNode, use its session-relative nav ord as the base
    BOrd baseOrd = base instanceof BINavNode ? 
      ((BINavNode)base).getNavOrd().relativizeToSession() : 
      BOrd.NULL;

    // in order to only use 1 BatchResolve we will be flattening 
    // the large 2D collection of ords into a single dimension
    // for resolving.
    BOrd[] ords = new BOrd[sources.size() * cols.length];
    // Ords are stored row-major, so with 2 sources and 3 columns, source 1 column 2 lands at index
    // 1*3+2 = 5.
    for (int i = 0, z = 0; i < sources.size(); i++)
    {
      BOrd source = sources.get(i);
      
      // prefix the source with the base ord, if there is one
      if (!baseOrd.isNull())
        source = BOrd.make(baseOrd, source).normalize();
      
      for (int j = 0; j < cols.length; j++)
        ords[z++] = BOrd.make(source, cols[j].getOrd()).normalize();
    }

    Model model = new Model();
    model.names = names.toArray(new String[0]);
    model.formats = formats.toArray(new BFormat[0]);

    // create BatchResolve to lookup targets
    BatchResolve br = new BatchResolve(ords);
    try
    {
      model.targets = br.resolve(base, cx).getTargets();
      // Components are leased unless the context carries a TRUE skipSynchronousLease facet; a null
      // context always leases.
      if (cx == null || !BBoolean.TRUE.equals(cx.getFacet(SKIP_LEASE)))
      {
        List<BComponent> c = new LinkedList<BComponent>();
        for (int i = 0; i < model.targets.length; i++)
        {
          BObject obj = (BObject) model.targets[i].get();
          if (obj instanceof BComponent) c.add((BComponent) obj);
        }
        BComponent[] comps = c.toArray(new BComponent[0]);
        // The leased components are given a 3000 ms lease so their values are current when read.
        BComponent.lease(comps, 1, 3000);
      }
      if (BReportService.log.isLoggable(Level.FINE))
      {
        BReportService.log.fine("BComponentGrid values resolved as follows: ");
        for (int i = 0; i < model.targets.length; i++)
          BReportService.log.fine(model.targets[i].toString());
      }
    }
    catch (UnresolvedException e)
    {
      if (BReportService.log.isLoggable(Level.FINE))
      {
        BReportService.log.fine("BComponent Grid Values failed to resolve: " + e.getMessage());
      }
      // mask resolution errors by just leaving targets
      // which failed to resolve as null
      model.targets = new OrdTarget[ords.length];
      for (int i = 0; i < model.targets.length; i++)
      {
        // Cells whose ord failed to resolve keep a null target and show as empty.
        model.targets[i] = br.isResolved(i) ? br.getTarget(i) : null;
      }
    }

    return model;
  }

  private static final class Model extends GridModel
  {
    public int getRowCount()
    {
      if (targets.length == 0) return 0;
      if (names.length == 0) return 0;
      // With 6 targets and 3 columns this gives 2 rows; no columns or targets gives zero, avoiding
      // division by zero.
      return targets.length / names.length;
    }

    public int getColumnCount()
    {
      return names.length;
    }

    public String getColumnName(int col)
    {
      return names[col];
    }

    public BFormat getColumnFormat(int col)
    {
      return formats[col];
    }

    public OrdTarget getTargetAt(int row, int col)
    {
      // Row-major index matching the flattening order used when ords were built.
      int i = row * names.length + col;
      return targets[i];
    }

    public BObject getObjectAt(int row, int col)
    {
      OrdTarget target = getTargetAt(row, col);
      return target == null ? null : target.get();
    }

    private String[] names;
    private BFormat[] formats;
    private OrdTarget[] targets;
  }

//region template

  public final Object fw(int x, Object a, Object b, Object c, Object d)
  {
    // For code 11, the operator flag is added to every row and column; for code 3 on a running
    // component, only the added slot gets it.
    if (x == 11)
    {
      // add operator flag to all rows and columns
      GridCompUtil.addOperatorFlagToAllRowsAndColumns(this);
    }
    else if (isRunning() && x == 3)
    {
      // add operator flag to the added slot if it is a row or column
      GridCompUtil.addOperatorSlotFlagIfRowOrColumn(this, (Property)a);
    }
    return super.fw(x, a, b, c, d);
  }

  public void checkAdd(String name, BValue value, int flags, BFacets props, Context cx)
  {
    // prevent rows or columns from being added
    // unless the user has modify permissions
    if (isRunning()) GridCompUtil.checkModifyPermissionsIfRowOrColumn(this, value, cx);
  }

  public void checkRemove(Property prop, Context cx)
  {
    // prevent rows or columns from being removed
    // unless the user has modify permissions
    if (isRunning()) GridCompUtil.checkModifyPermissionsIfRowOrColumn(this, get(prop), cx);
  }

//endregion template

//region AX

  public AgentList getAgents(Context cx)
  {
    return GridCompUtil.reorderAgents(super.getAgents(cx));
  }

  public BIcon getIcon()
  {
    return icon;
  }

  private static final BIcon icon = BIcon.make("module://report/icons/componentGrid.png");

//endregion AX

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //region Property "template"

  /**
   * Slot for the {@code template} property.
   * @see #getTemplate
   * @see #setTemplate
   */
  public static final Property template = newProperty(0, BOrd.NULL, null);
  
  /**
   * Get the {@code template} property.
   * @see #template
   */
  public BOrd getTemplate() { return (BOrd)get(template); }
  
  /**
   * Set the {@code template} property.
   * @see #template
   */
  public void setTemplate(BOrd v) { set(template, v, null); }

  //endregion Property "template"

  //region Property "query"

  /**
   * Slot for the {@code query} property.
   * @see #getQuery
   * @see #setQuery
   */
  public static final Property query = newProperty(0, BOrd.NULL, BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make("bql:BqlQueryEditor")));
  
  /**
   * Get the {@code query} property.
   * @see #query
   */
  public BOrd getQuery() { return (BOrd)get(query); }
  
  /**
   * Set the {@code query} property.
   * @see #query
   */
  public void setQuery(BOrd v) { set(query, v, null); }

  //endregion Property "query"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentGrid.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


}
