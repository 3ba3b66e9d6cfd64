package com.tridium.report.grid;

import javax.baja.agent.AgentList;
import javax.baja.bql.BqlQuery;
import javax.baja.collection.BIRandomAccessTable;
import javax.baja.collection.BITable;
import javax.baja.collection.ColumnList;
import javax.baja.collection.Tables;
import javax.baja.naming.BOrd;
import javax.baja.naming.BatchResolve;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SyntaxException;
import javax.baja.naming.UnresolvedException;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.grid.BGrid;
import javax.baja.report.grid.GridModel;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * BBqlGrid is an IGrid implementation that executes a BQL query
 * to generate the GridModel.
 */
@NiagaraType
@NiagaraProperty(
  name = "query",
  type = "BOrd",
  defaultValue = "BOrd.NULL",
  facets = @Facet("BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"bql:BqlQueryEditor\"))")
)
public class BBqlGrid extends BGrid
{
    public BBqlGrid()
    {
    }

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

    public GridModel resolve(BObject base, Context cx)
    {
        // build a query which includes "ordInSession" in
        // the result set in order to setup targets
        BOrd query = getQuery();
        // A null query yields an empty model with zero columns and zero targets, so the row count
        // is zero.
        if (query.isNull())
        {
            Model m = new Model();
            m.cols = new String[0];
            m.targets = new OrdTarget[0];
            return m;
        }
        OrdQuery[] parts = query.parse();
        for (int i=0; i<parts.length; ++i)
        {
            // Only bql parts are rewritten; other schemes in the ord pass through unchanged.
            if (parts[i].getScheme() != "bql") continue;
            String body = parts[i].getBody();
            // A wildcard select is rejected because the rewrite below prepends ordInSession to an
            // explicit column list.
            if (body.startsWith("select *"))
                throw new IllegalArgumentException("You must explicitly specify columns for your query (do not use '*').");

            // For example "select name, out" becomes "select ordInSession, name, out", so column 0
            // carries each row's ord.
            body = "select ordInSession," + body.substring("select ".length());
            parts[i] = (OrdQuery)BqlQuery.make(body);
        }
        query = BOrd.make(parts);

        // if base is a BINavNode, prefix the query with its nav ord
        // and make the result relative to the session
        if (base instanceof BINavNode)
        {
          // The query is prefixed with the base's nav ord and made session-relative so it resolves
          // against that node.
          query = BOrd.make(((BINavNode)base).getNavOrd(), query).normalize().relativizeToSession();
        }

        // resolve the query to a normalized table
        BIRandomAccessTable<?> table = Tables.slurp((BITable)query.resolve(base).get());
        ColumnList cols = table.getColumns();
        
        // map to our grid model
        Model model = new Model();
        model.cx = cx;
        // Column 0 is ordInSession and is dropped, so a result with 3 columns gives a grid of 2.
        model.cols    = new String[cols.size()-1];  // first column is ordInSession
        model.names   = new String[model.cols.length];
        model.formats = new BFormat[model.cols.length];
        for (int i=1; i<cols.size(); ++i)
        {
            model.cols[i-1]    = cols.get(i).getName();
            model.names[i-1]   = cols.get(i).getDisplayName(cx);
            // Each column format reads the column's own slot, e.g. "%out%" for a column named out,
            // relative to the row target.
            model.formats[i-1] = BFormat.make("%" + cols.get(i).getName() + "%");
        }

        // create BatchResolve to lookup targets
        BOrd[] ords = new BOrd[table.size()];
        for (int i=0; i<table.size(); ++i)
        {
            // Each row's ordInSession cell becomes the ord whose target backs that whole row.
            ords[i] = BOrd.make(table.get(i).cell(cols.get(0)).toString());
        }

        // map results to our targets
        BatchResolve br = new BatchResolve(ords);
        try
        {
            // One batch resolves every row ord in a single pass.
            model.targets = br.resolve(base, cx).getTargets();
        }
        catch (UnresolvedException e)
        {
            // mask resolution errors by just leaving targets
            // which failed to resolve as null
            model.targets = new OrdTarget[ords.length];
            for (int i=0; i<model.targets.length; ++i)
            {
                // Rows whose ord failed to resolve keep a null target and show as empty cells.
                model.targets[i] = br.isResolved(i) ? br.getTarget(i) : null;
            }
        }
        catch (SyntaxException se)
        {
            // A malformed ord is not masked; it surfaces as a localized runtime error.
            throw new LocalizableRuntimeException("report", "Report.gridTable.bql.resolveError", se);
        }

        return model;
    }

    private class Model extends GridModel
    {
        /**
         * There is one target per row, shared by all columns; no columns or no targets means zero
         * rows.
         */
        public int getRowCount() { if (targets.length == 0) return 0; if (cols.length == 0) return 0; return targets.length; }
        public int getColumnCount() { return cols.length; }
        public String getColumnName(int col) { return names[col]; }
        public BFormat getColumnFormat(int col) { return formats[col]; }
        /**
         * The column is ignored; every cell in a row uses the same row target and differs only by
         * format.
         */
        public OrdTarget getTargetAt(int row, int col) { return targets[row]; }
        public BObject getObjectAt(int row, int col)
        {
            OrdTarget target = getTargetAt(row, col);
            return target == null ? null : target.get();
        }

        Context cx;
        String[] cols;
        String[]  names;
        BFormat[] formats;
        OrdTarget[] targets;
    }

////////////////////////////////////////////////////////////////
// AX
////////////////////////////////////////////////////////////////
    public AgentList getAgents(Context cx)
    {
        return GridCompUtil.reorderAgents(super.getAgents(cx));
    }

    public BIcon getIcon()
    {
        return icon;
    }

    private static final BIcon icon = BIcon.make("module://report/icons/bqlGrid.png");

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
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
  public static final Type TYPE = Sys.loadType(BBqlGrid.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
