/*
 * Keeps table settings for each query as dynamic properties on one shared options object. Each
 * property name is the provider's options key for the query followed by a suffix, so the settings
 * of different queries never collide. Projections, sort column, sort direction and filter sets all
 * follow the same pattern: add the property on first write, set it on later writes, and return
 * null when it is absent. The static helpers check a stored filter set against the query's current
 * projection and rebuild it. Rebuilding keeps the entries that still fit, adds or replaces entries
 * whose hidden state changed, drops extra entries and matches the column order.
 */
package com.tridium.queryTable.ui;

import com.tridium.bql.filter.BFilterEntry;
import com.tridium.bql.filter.BFilterSet;
import com.tridium.bql.filter.BStringFilter;
import com.tridium.queryTable.QueryUtil;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BExpression;
import javax.baja.query.BIQueryFilter;
import javax.baja.query.BProjection;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.options.BOptions;
import javax.baja.util.BTypeSpec;

@NiagaraType
public class BQueryTableOptions extends BOptions
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BQueryTableOptions.class);

  /**
   * Create a new query table options. Will load from the Options object if inside
   * a Workbench, else instantiate a new one.
   */
  public static BQueryTableOptions make()
  {
    // Created lazily and cached in a static field, so the first call decides how the instance is
    // made. Without an application it is a fresh, unsaved instance; otherwise it is loaded from
    // the stored options. Later calls return the same object.
    if (options == null)
    {
      if (BWidget.getApplication() == null)
      {
        options = new BQueryTableOptions();
      }
      else
      {
        options = (BQueryTableOptions)load(TYPE);
      }
      
    }
    return options;
  }

////////////////////////////////////////////////////////////////
//  Manage Projections
////////////////////////////////////////////////////////////////

  /**
   * Add a projection to the options
   * @param query
   * @param projection
   * @param cx
   */
  public void setProjection(BQuery query, BProjection projection, Context cx)
  {
    QueryUtil.getRowType( query);
    // For example, an options key of "k" stores the projection under the property "kColumns".
    String propName = QueryUtil.getProvider(query).getOptionsKey( query) + COLUMNS;

    // Works on a copy, so reordering the columns leaves the caller's projection untouched.
    BProjection container = (BProjection) projection.newCopy( true);
    QueryUtil.reorderColumns( container);

    BProjectionColumn[] columns = container.getChildren(BProjectionColumn.class);
    // The flag stays true when there are no columns at all, so an empty projection also removes
    // the stored entry.
    boolean allHidden = true;
    for(int i = 0; i < columns.length; i++)
    {
      if (!Flags.isHidden(columns[i].getParent(), columns[i].getPropertyInParent()))
      {
        allHidden = false;
      }
    }

    // if all the columns are hidden remove them
    if (allHidden)
    {
      removeProjection(query);
      return;
    }

    // add creates the property on first use, and later saves replace its value with set.
    if (get(propName) == null)
    {
      add(propName, container);
    }
    else
    {
      set(propName, container);
    }
  }

  public BProjection getProjection(BQuery query, Context cx)
  {
    QueryUtil.getRowType( query);
    String propName = QueryUtil.getProvider(query).getOptionsKey( query) + COLUMNS;

    // Returns null when no projection has been saved for this query.
    BProjection container = (BProjection)get(propName);
    return container;
  }

  public void removeProjection(BQuery query)
  {
    QueryUtil.getRowType( query);
    String propName = QueryUtil.getProvider(query).getOptionsKey( query) + COLUMNS;

    if (get(propName) != null)
    {
      remove(propName);
    }
  }

////////////////////////////////////////////////////////////////
//  Sort handling
////////////////////////////////////////////////////////////////

  public void setSortColumnIndex(BQuery query, int colIndex)
  {
    QueryUtil.getRowType( query);
    String propName = QueryUtil.getProvider(query).getOptionsKey( query) + SORT_INDEX;

    BInteger col = BInteger.make(colIndex);
    // Trace: choosing column 2 the first time stores 2 and sets ascending. Choosing 2 again flips
    // the stored direction to descending. Choosing a different column resets it to ascending.
    boolean asc = true;

    if (get(propName) == null)
    {
      add(propName, col);
    }
    else 
    {
      if (get(propName).equals(col))
      {
        // same column selected again: toggle the sort direction
        asc = !getSortColumnAsc(query);
      }
      set(propName, col);
    }

    setSortColumnAsc(query,asc);
  }

  /**
   * Get the sort column
   * @param query the query whose rows are sorted.
   * @return The sort column
   */
  public int getSortColumnIndex(BQuery query)
  {
    QueryUtil.getRowType( query);
    String propName = QueryUtil.getProvider(query).getOptionsKey( query) + SORT_INDEX;

    BInteger col = (BInteger)get(propName);
    if (col == null)
    {
      // Falls back to the provider's default column when no index has been stored.
      return QueryUtil.getProvider(query).getDefaultSortColumnIndex(query);
    }

    return col.getInt();
  }

  /**
   * Mark a column for ascending or descending sort mode.
   * @param query the query whose rows are sorted
   * @param ascending
   */
  private void setSortColumnAsc(BQuery query, boolean ascending)
  {
    String propName = QueryUtil.getProvider(query).getOptionsKey( query) + SORT_ASC;

    BBoolean col = BBoolean.make(ascending);
    if (get(propName) == null)
    {
      add(propName, col);
    }
    else
    {
      set(propName, col);
    }
  }

  /**
   * Return false if the sort column is an abstime column, whose default sort
   * is descending.
   * @param query the query whose rows are sorted
   * @return true if default should be ascending
   */
  public boolean isDefaultAsc(BQuery query)
  {
    // Only an in-range column whose typeSpec slot equals the BAbsTime type defaults to descending.
    // An index outside the columns, including -1, keeps the ascending default.
    int col = getSortColumnIndex(query);
    boolean asc = true;

    BProjectionColumn[] columns = query.getProjection().getChildren(BProjectionColumn.class);
    if ((col < columns.length) && (col > -1))
    {
      BTypeSpec typeSpec = (BTypeSpec)columns[col].get("typeSpec");
      if (typeSpec.equals( BAbsTime.TYPE.getTypeSpec()))
      {
        asc = false;
      }
    }

    return asc;
  }

  public boolean getSortColumnAsc(BQuery query)
  {
    String propName = QueryUtil.getProvider(query).getOptionsKey( query) + SORT_ASC;
    BBoolean asc = (BBoolean)get(propName);

    if (asc == null)
    {
      // No stored direction counts as ascending.
      return true;
    }

    return asc.getBoolean();
  }
  
  public boolean getSortColumnAscForIndex(BQuery query)
  {
    // Inverts the stored flag when the column's default is descending. For example, a stored true
    // on an abstime column yields false.
    boolean asc = getSortColumnAsc(query);
    if (!isDefaultAsc(query))
    {
      return !asc;
    }
    return asc;
  }

////////////////////////////////////////////////////////////////
//  Filters
////////////////////////////////////////////////////////////////
                     
  public BFilterSet getFilterSet(BQuery query)
  {
    String propName = QueryUtil.getProvider( query).getOptionsKey( query) + FILTER;
    BFilterSet filter = (BFilterSet)get(propName);
    return filter;
  }

  public void setFilterSet(BQuery query, BFilterSet filterSet)
  {
    String propName = QueryUtil.getProvider(query).getOptionsKey(query) + FILTER;
    if (get(propName) == null)
    {
      add(propName, filterSet);
    }
    else
    {
      set(propName, filterSet);
    }
  }

  public void removeFilterSet(BQuery query)
  {
    String propName = QueryUtil.getProvider( query).getOptionsKey( query) + FILTER;

    if (get(propName) != null)
    {
      remove(propName);
    }
  }

  /**
   * Determine whether or not a filter set is valid for a query's current projections and filter sets.
   * @param query The query being filtered
   * @param filterSet
   * @return true if the filter set is valid for the current projection set, false otherwise
   */
  public static boolean isFilterSetValid(BQuery query, BFilterSet filterSet)
  {
    // A missing filter set counts as valid.
    if (filterSet == null)
    {
      return true;
    }

    BFilterEntry[] entries = (BFilterEntry[])filterSet.getChildren(BFilterEntry.class);
    BProjectionColumn[] columns = query.getProjection().getProjectionColumns();

    // Valid only when the counts match, the names match pairwise in the same order, and each
    // entry's hidden flag equals its column's hidden flag. For example, columns a,b against
    // entries b,a fail.
    if (entries.length != columns.length)
    {
      return false;
    }

    for(int i = 0; i < columns.length; i++)
    {
      if (!entries[i].getName().equals(columns[i].getName()))    // columns properties must match exactly
      {
        return false;
      }
      String name = entries[i].getName();
      BProjection projection = query.getProjection();
      if (Flags.isHidden(filterSet, filterSet.getProperty( name)) != Flags.isHidden( query.getProjection(), projection.getProperty( name)))
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Builds a new set when none is given and edits the given set in place otherwise. Either way the
   * same set is returned, aligned with the projection's columns.
   */
  public static BFilterSet rebuildFilterSet(BQuery query, BFilterSet filterSet, Context cx)
  {
    if (filterSet == null)
    {
      filterSet = new BFilterSet();
    }

    BProjectionColumn[] columns = query.getProjection().getProjectionColumns();
    for(int i = 0; i < columns.length; i++)
    {
      BProjectionColumn col = columns[i];
      String alias = col.getAlias();
      String fieldName = col.getName();
      
      boolean newlyHiddenFix = false, newlyVisibleFix = false;
      
      // The column is hidden in the projection, but its existing entry is still visible.
      if (Flags.isHidden( query.getProjection(), col.getPropertyInParent()) &&
          (filterSet.getProperty( fieldName) != null) && 
          !Flags.isHidden( filterSet, filterSet.getProperty( fieldName)))
      {
        newlyHiddenFix = true;
      }
      
      
      // The column is visible in the projection, but its existing entry is still hidden.
      if (!Flags.isHidden( query.getProjection(), col.getPropertyInParent()) &&
          (filterSet.getProperty( fieldName) != null) && 
          Flags.isHidden( filterSet, filterSet.getProperty( fieldName)))
      {
        newlyVisibleFix = true;
      }

      // Entries that already exist with a matching hidden state are left alone, so their active
      // state and settings survive the rebuild.
      if (newlyHiddenFix || newlyVisibleFix || (filterSet.get( fieldName) == null))
      {
        BObject obj = null;
        BIQueryFilter filter = null;
        boolean active = false;
        BTypeSpec typeSpec = (BTypeSpec)col.get("typeSpec");
        // An instance of the column's value type chooses the default filter, and each filter is
        // initialised with it.
        obj = typeSpec.getInstance();

        if (col.get("defaultFilter") == null)
        {
          // Without a column default, the type's default filter agent is used if it has any,
          // otherwise a string filter. Entries built this way start inactive.
          AgentList agents = obj.getAgents().filter(AgentFilter.is(BIQueryFilter.TYPE));
          if (agents.size() != 0){
            filter = (BIQueryFilter) agents.getDefault().getInstance();
          }
          else {
            filter = new BStringFilter();
          }
        }
        // use the default already set up
        else
        {
          // A copy of the column's own default filter is used, and that entry starts active.
          filter = (BIQueryFilter)col.get("defaultFilter").newCopy();
          active = true;
        }

        filter.init(obj);
        // The entry uses the column alias as its label and carries a copy of the column
        // expression.
        BFilterEntry entry = new BFilterEntry(active, alias, filter, (BExpression)col.getColumnExpression().newCopy());

        if (Flags.isHidden( query.getProjection(), col.getPropertyInParent()))
        {
          // A new entry is added already hidden. A replaced entry is overwritten with set, and
          // HIDDEN is then ORed into its flags explicitly.
          if (!newlyHiddenFix)
          {
            filterSet.add( fieldName, entry, Flags.HIDDEN);
          }
          else
          {
            filterSet.set( fieldName, entry);
            Property p = filterSet.getProperty( fieldName);
            filterSet.setFlags( p, filterSet.getFlags( p ) | Flags.HIDDEN);
          }
          
        }
        else if (!newlyVisibleFix)
        {
          filterSet.add(fieldName, entry);
        }
        else
        {
          // A replaced entry for a column that became visible has the HIDDEN bit cleared
          // explicitly after set.
          filterSet.set( fieldName, entry);
          Property p = filterSet.getProperty( fieldName);
          filterSet.setFlags( p, filterSet.getFlags( p ) & ~Flags.HIDDEN);
        }
      }
    }

    // remove the filters in the filter set not in the projection.
    BFilterEntry[] entries = (BFilterEntry[])filterSet.getChildren(BFilterEntry.class);
    // Removes every entry whose name matches no projection column. The entries were read before
    // this loop, so removing them during iteration is unaffected.
    for(int i = 0; i < entries.length; i++)
    {
      String name = entries[i].getName();
      boolean found = false;
      for(int j = 0; j < columns.length; j++)
      {
        if (columns[j].getName().equals(name))
        {
          found = true;
        }
      }
      if (!found)
      {
        filterSet.remove(entries[i].getPropertyInParent());
      }
    }

    // reorder so the filter set matches the projection set as closely as possible
    for(int i = columns.length -1; i >= 0; i--)
    {
      // Moving columns to the top from last to first leaves them in projection order. For columns
      // a,b,c: c goes up, then b, then a, giving a,b,c.
      Property p = filterSet.getProperty(columns[i].getName());
      if (p != null)
      {
        filterSet.reorderToTop( p);
      }
    }

    return filterSet;
  }

  public static boolean anyVisibleActive(BFilterSet filterSet)
  {
    // Every property is cast to BFilterEntry. The method returns true at the first active entry
    // that is not hidden, and an empty set gives false.
    SlotCursor<Property> c = filterSet.getProperties();
    while (c.next())
    {
      BFilterEntry entry = (BFilterEntry)c.get();
      if (entry.getActive() && !Flags.isHidden( filterSet, entry.getPropertyInParent()))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Given a simple slot of a BComplex, retrieve the value of a facet 
   * 
   * @param target
   * @param name
   * @return
   */
  public static BObject getSlotFacetValue(BObject target, BString name)
  {
    // Reads the facet from the property under which the target sits in its parent, not from a slot
    // of the target. A non-complex target, a null name or string, an unparented target, missing
    // facets or an unknown key all give null.
    if (!(target instanceof BComplex) || name == null)
    {
      return null;
    }
    String key = name.getString();
    if (key == null)
    {
      return null;
    }
    Property prop = ((BComplex)target).getPropertyInParent();
    if (prop != null)
    {
      BFacets facets = prop.getFacets();
      return facets != null ? facets.get(key) : null;
    }
    else
    {
      return null;
    }
  }
 
////////////////////////////////////////////////////////////////
// Private Fields
////////////////////////////////////////////////////////////////
  
  private static String COLUMNS = "Columns";
  /**
   * The suffixes added to a query's options key to name its Columns, SortAsc, SortIndex and Filter
   * properties.
   */
  private static String SORT_ASC = "SortAsc";
  private static String SORT_INDEX = "SortIndex";
  private static String FILTER = "Filter";

  /**
   * The shared instance that make() creates once and then returns on every call.
   */
  private static BQueryTableOptions options;
}
