package com.tridium.queryTable;

import com.tridium.query.BProjCol;
import com.tridium.query.expression.BField;
import com.tridium.query.expression.BFunction;
import com.tridium.queryTable.ui.BQueryTableOptions;
import com.tridium.smartTableHx.HxOptionsManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.hx.HxOp;
import javax.baja.naming.SlotPath;
import javax.baja.nre.util.TextUtil;
import javax.baja.query.BExpression;
import javax.baja.query.BExtent;
import javax.baja.query.BProjection;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.query.util.Exprs;
import javax.baja.query.util.Funcs;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.BTypeSpec;

public abstract class QueryUtil
{
  /**
   * Get current row type of query
   */
  public static BTypeSpec getRowType(BQuery query)
  {
    // The cast throws ClassCastException for any extent that is not a BSingleExtent; a null extent
    // passes the cast and falls back to BTypeSpec.DEFAULT.
    BSingleExtent extent = (BSingleExtent)query.getExtent();
    if (extent != null)
      return extent.getBaseExtent();
    else  
      return BTypeSpec.DEFAULT;  
  }
  
  /**
   * Return working copy
   */
  public static BQuery getWorkingCopy(BQuery query, Context cx)
  {
    // The lease comes before newCopy so that the copied state is current.
    query.lease(10);
    BQuery q = (BQuery)query.newCopy(true);
    // The working projection is looked up on the original query, so options and the original's
    // columns take precedence over the copy's own projection.
    q.select(getWorkingProjection(query, cx));
    // A query without an extent gets a DEFAULT row type, so getRowType and getProvider still have
    // an extent to read.
    if (q.getExtent() == null)
      q.from(new BSingleExtent(BTypeSpec.DEFAULT));
    return q;    
  }

  /**
   * Get attached options object for widget thru Context
   */
  public static BQueryTableOptions getOptions(Context cx)
  {
    // In an Hx request the options are loaded per HxOp; elsewhere they exist only when a UI
    // application is running, and otherwise null is returned.
    if (cx instanceof HxOp)
    {
      BQueryTableOptions options = (BQueryTableOptions) (new HxOptionsManager((HxOp)cx)).load(BQueryTableOptions.TYPE);
      return options;
    }
    else
    {
      BQueryTableOptions options = null;
      if (BWidget.getApplication() != null)
        options = BQueryTableOptions.make();
      return options;
    }      
  }

  /** 
   * Return if projection is default for the query's row type
   */
  public static boolean isDefaultProjection(BQuery query)
  {
    // The default is rebuilt from the row type on every call, so the result follows the provider's
    // current default and hidden columns.
    BQuery defaultQuery = QueryUtil.makeQuery(QueryUtil.getRowType(query));
    BProjection defaultProjection = defaultQuery.getProjection();
    BProjection projection = query.getProjection();
    // A query with no projection counts as default.
    if (projection == null)
      return true;
    BProjectionColumn[] defaultColumns = defaultProjection.getChildren(BProjectionColumn.class);
    BProjectionColumn[] columns = projection.getChildren(BProjectionColumn.class);
    // Columns are compared in order, so the same columns in a different order are not default.
    if (defaultColumns.length != columns.length)
      return false;
    for (int i = 0; i < defaultColumns.length; i++)
    {
      if (!defaultColumns[i].equivalent(columns[i]))
        return false;
    }
    return true;
  }

  public static String getColumnName(BProjectionColumn c)
  {
    if (c.getColumnExpression() instanceof BField)
      return ((BField)c.getColumnExpression()).getFieldPath();
    else
      return ((BFunction)(Object)c.getColumnExpression()).getFunctionName();
  }

  /**
   * Return a copy of the working projection, creating one if not
   * found
   *
   * The pref options is where the last used and edited projection
   * is remembered per row type.  The query at the time the options
   * is created exists as well but is never updated.  The query
   * projection is used first to see if another widget in the page
   * changed a projection.  
   *
   */
  public static BProjection getWorkingProjection(BQuery query, Context cx)
  {
    // attempt to get projection from options...
    BQueryTableOptions options = getOptions(cx);   
    BProjection projection = null;
    if (options != null) 
      projection = options.getProjection(query, cx);

    // Each branch returns a deep copy so that edits to the working projection never change the
    // options or the query it came from.
    if (projection != null)
      return (BProjection)projection.newCopy(true);

    // ...if not present in the options, try passed in query
    projection = query.getProjection();
    // An empty projection is treated as absent and falls through to the default projection.
    if ((projection != null) && (projection.getChildren(BProjectionColumn.class).length > 0))
      return (BProjection)projection.newCopy(true);

    // ...if not present, make a default projection based on query row type...
    BQuery copy = (BQuery)query.newCopy(true);
    BTypeSpec rowType = getRowType(query);
    // With no row type there is nothing to build default columns from, so an empty projection is
    // returned rather than throwing.
    if (rowType == BTypeSpec.DEFAULT)
      return new BProjection();
    // This builds on a copy so that the passed query's extent and projection are left as they
    // were.
    copy = makeQuery(copy, rowType);

    projection = copy.getProjection();
    if ((projection != null) && (projection.getChildren(BProjectionColumn.class).length > 0))
      return (BProjection)projection.newCopy(true);

    throw new IllegalStateException("no working projection found");
  }
  
  /**
   * Add default hidden columns
   */
  public static void addHiddenColumns(BQuery query)
  {
    // add hidden columns for this type
     ((BSingleExtent)query.getExtent()).getBaseExtent();
     // Assumes the extent is a BSingleExtent; a null extent makes the discarded getBaseExtent call
     // throw NullPointerException.
     TypeSpecPath[] keys = getProvider(query).getHiddenColumns(query);
    
     for (int i = 0; i < keys.length; i++)
       QueryUtil.addHiddenColumn(query, keys[i]);
  }

  /**
   * Add hidden column
   */
  public static void addHiddenColumn(BQuery query, TypeSpecPath key)
  {
    addColumn(query, key, Flags.HIDDEN);
  }
  
  public static Property addSlotFacetColumn(BProjection projection, Type returnType,  String name,  String colDisplayName)
  {
    
    BExpression exp = Funcs.make("queryTable:QueryTableOptions.getSlotFacetValue", BObject.TYPE, Exprs.simple(BString.make(name)));

    BProjCol col = new BProjCol(exp);    
    col.setAlias(colDisplayName);
    col.add("typeSpec", returnType.getTypeSpec());
    // The trailing "?" keeps this slot name apart from a plain column made for the same name.
    return projection.add(SlotPath.escape(name) + "?", col);
  }
  
  /**
   * Add column based on the type and slot path.  Make sure
   * to include parent if you already aren't using some
   * kind of join.
   */
  public static Property addColumn(BQuery query, TypeSpecPath key)
  {
    return addColumn(query, key, 0);
  }
  
  /**
   * Add column based on the type and slot path.  Make sure
   * to include parent if you already aren't using some
   * kind of join.
   */
  public static Property addColumn(BQuery query, TypeSpecPath key, int flags)
  {
    QueryUtil.getRowType(query);
    
    BProjection p = query.getProjection();
    if (p == null)
    {
      p = new BProjection();
      query.select(p);
    }
      
    // The slot name comes from the alias, not the path, so two keys with the same alias share one
    // column and the second key is ignored.
    String escaped = SlotPath.escape(TextUtil.fromFriendly(key.alias));

    // The column is built before the existence check even when it is then discarded.
    BProjCol projCol = makeColumn(query, key);
    if (p.get(escaped) == null)
    {
      return p.add(escaped, projCol, flags);
    }
    else
    {
      // column already exists; unhide it if a visible column was requested
      Property p2 = p.getProperty(escaped);
      // A hidden add never hides an existing visible column, and a visible add unhides a hidden
      // one, so a column asked for both ways stays visible.
      if (flags == 0 && Flags.isHidden(p, p2))
        p.setFlags(p2, p.getFlags(p2) & ~Flags.HIDDEN);
      return p.getProperty(escaped);
    }
  }
  
  /**
   * Create the column object using the provider
   */
  public static BProjCol makeColumn(BQuery query, TypeSpecPath key)
  {
    return getProvider(query).makeColumn(key, query);
  }
  
  /**
   * Return count of hidden columns
   */
  public static int getHiddenColumnsCount(BQuery query)
  {
     // Throws NullPointerException when the query has no projection.
     BProjection projection = query.getProjection();

     int count = 0;
     Property[] props = projection.getPropertiesArray();
      
     for (int i = 0; i < props.length; i++)
       if (Flags.isHidden(projection, props[i]))
         count++;
     return count;
  }
  
  /** 
   * Sort by visible/invisible.  This needs to be done after all joins and columns are added.
   */
  public static void reorderColumns(BQuery query)
  {
    BProjection projection = query.getProjection();
    if (projection == null)
      return;
    reorderColumns(projection);
  }
  
  /** 
   * Sort by visible/invisible.  This needs to be done after all joins and columns are added.
   */
  public static void reorderColumns(final BProjection projection)
  {
    List<Property> props = new ArrayList<Property>(Arrays.asList(projection.getDynamicPropertiesArray()));
    // The comparator only separates hidden from visible and returns 0 otherwise; Collections.sort
    // is stable, so visible columns come first and each group keeps its relative order.
    Collections.sort(props, (p1, p2) -> {
      if (Flags.isHidden(projection, p1) && !Flags.isHidden(projection, p2))
        return 1;
      if (!Flags.isHidden(projection, p1) && Flags.isHidden(projection, p2))
        return -1;
      return 0;
    });
    // Only dynamic properties are reordered.
    projection.reorder(props.toArray(new Property[0]));  
  }

  /** 
   * Used to see if the query has any default filters in the projection
   */
  public static boolean hasDefaultFilters(BQuery query)
  {
    // Throws NullPointerException when the query has no projection.
    BProjectionColumn[] column = query.getProjection().getProjectionColumns();
    for (int i = 0; i < column.length; i++)
    {
      if (column[i].get(BColumnsProvider.DEFAULT_FILTER) != null)
        return true;
    }
    return false;
  }
                
  /**
   * Make a default query from the type spec
   */
  public static BQuery makeQuery(BTypeSpec typeSpec)
  {
    BQuery query = makeQuery(new BQuery(), typeSpec);
    // A slot named "in" is removed twice over: here and inside makeQuery(BQuery, BTypeSpec).
    if ((query.getProjection() != null) && (query.getProjection().get("in") != null))
    {      
      query.getProjection().remove("in");
    }
    return query;
  }
  
  /**
   * Make a projection from a list of default columns
   */
  public static BQuery makeQuery(BQuery query, BTypeSpec typeSpec)
  {
    BSingleExtent extent = new BSingleExtent(typeSpec);
    // An empty extent is kept as is, so its empty result set stays; any other extent for a
    // different type is replaced.
    if (query.getExtent() == null)
      query.from(extent);       
    else if (query.getExtent() instanceof BEmptyExtent)
    {
    
    }
    else if (!extent.equivalent(query.getExtent()))
    {
      // query was probably passed in by user attached to widget and needs changed
      query.set("extent", extent);
    }
    
    BColumnsProvider provider = getProvider(query);
    TypeSpecPath[] columns = provider.getDefaultColumns(query);

    BProjection projection = new BProjection();
    // Any existing projection is replaced, so columns the query had before are lost.
    query.select(projection);     
    for (int i = 0; i < columns.length; i++)
      addColumn(query, columns[i]);
          
    // add hidden columns for this type
    TypeSpecPath[] keys = provider.getHiddenColumns(query);
    for (int i = 0; i < keys.length; i++)
    {
      addHiddenColumn(query, keys[i]);
    }
    if ((query.getProjection() != null) && (query.getProjection().get("in") != null))
    {
      query.getProjection().remove("in");
    }
    return query;
  }
  
  /**
   * Make a projection from a list of direct property names
   */
  public static BQuery makeQuery(BTypeSpec typeSpec, String[] directProps)
  {
    BTypeSpec propTypeSpec = null;
    // Property names are checked against a fresh instance, and a missing name throws before any
    // column is added.
    BComplex instance = (BComplex)typeSpec.getInstance();
    List<TypeSpecPath> columns = new ArrayList<TypeSpecPath>();
    for (int i = 0; i < directProps.length; i++)    
    {
      Property prop = instance.getProperty(directProps[i]);
      if (prop == null)
        throw new IllegalStateException("" + typeSpec + "." + directProps[i] + " does not exist");
      columns.add(new TypeSpecPath(prop));    
    }
    return makeQuery(typeSpec, columns.toArray(new TypeSpecPath[0]));    
  }

  /**
   * Make a projection of the requested type and paths
   */
  public static BQuery makeQuery(BTypeSpec typeSpec, TypeSpecPath[] columns)
  {
    BQuery query = new BQuery();
    query.from(new BSingleExtent(typeSpec));    
    query.select(new BProjection());     
    for (int i = 0; i < columns.length; i++)
      addColumn(query, columns[i]);
            
    // add hidden columns for this type
    BColumnsProvider provider = getProvider(query);
    TypeSpecPath[] keys = provider.getHiddenColumns(query);
    for (int i = 0; i < keys.length; i++)
      addHiddenColumn(query, keys[i]);
    return query;    
  }
  
  /**
   * Ensure there is at least one visible column
   */
  public static void ensureValidQuery(BQuery query)
  {
    if (query.getProjection() == null)
      query.select(new BProjection());
    boolean validColumn = false;
    BProjectionColumn[] columns = query.getProjection().getProjectionColumns();
    // The loop counts no columns as visible when all are hidden or there are none, and only then
    // the projection is rebuilt.
    for (int i = 0; i < columns.length; i++)
      if (!Flags.isHidden(query.getProjection(), columns[i].getPropertyInParent()))
        validColumn = true;
    if (!validColumn)
    {
      BTypeSpec typeSpec = getRowType(query);
      BExtent extent = query.getExtent();
      // removeAll clears the existing projection, which makeQuery then replaces with a new default
      // one.
      query.getProjection().removeAll();
      if (extent != null)
      {
        // don't try to screw with an embedded query
        if (query.getProperty("extent") == null || !query.getProperty("extent").isFrozen())
          query.from(extent);
      }
      // getRowType is read before the projection is cleared, since makeQuery may replace the
      // extent.
      makeQuery(query, typeSpec);     
    }
  }
  
  /**
   * Get column TypeSpecPath/alias that will be displayed by default
   */
  public static TypeSpecPath[] getDefaultColumns(BQuery query)
  {
    BColumnsProvider provider = getProvider(query);
    return provider.getDefaultColumns(query);    
  }
  
  /**
   * Get provider from query attached component, else typeSpec registry, else standard if none found
   */
  public static BColumnsProvider getProvider(BQuery query)
  {
    BColumnsProvider[] providers = query.getChildren(BColumnsProvider.class);
    // When several providers are attached, the last child wins.
    if (providers.length > 0)
      return providers[providers.length - 1];
    
    BTypeSpec typeSpec = getRowType(query);
    if (typeSpec == BTypeSpec.DEFAULT)
      return defaultProvider;
    
    // since not in query, lookup in registry
    Type type = typeSpec.getResolvedType();
    // Registry agents are matched on the row type, and the registry's default agent is chosen when
    // more than one matches.
    AgentList list = Sys.getRegistry().getAgents(type.getTypeInfo()).filter(AgentFilter.is(BColumnsProvider.TYPE));
    if (list.size() == 0)
      return defaultProvider;
    return (BColumnsProvider)list.getDefault().getInstance();      
  }

  /**
   * Return standard columns
   */
  public static TypeSpecPath[] getStandardColumns()
  {
    List<TypeSpecPath> columns = new ArrayList<TypeSpecPath>();
    Method[] methods = BComponent.class.getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      // Void methods and methods returning arrays (with "[L" in the class name) are skipped; only
      // getters taking no argument or a single Context become columns.
      if (methods[i].getReturnType().equals(void.class))
        continue;
      if (methods[i].getReturnType().toString().indexOf("[L") != -1)
        continue;
      if ((methods[i].getParameterTypes().length == 0) || 
          (methods[i].getParameterTypes().length == 1) && 
           Context.class.isAssignableFrom(methods[i].getParameterTypes()[0]))
      {
        String name = methods[i].getName();
        // Only a leading "get" is stripped: getSlotPath becomes slotPath, while toString stays
        // toString.
        if (name.indexOf("get") == 0)
        {
          name = name.substring(3);
          name = TextUtil.decapitalize(name);
        }
        TypeSpecPath tsp = new TypeSpecPath(BTypeSpec.make("baja:String"), name);
        columns.add(tsp);
      }
    } 
    Collections.sort(columns, (s1, s2) -> {
      return s1.path.compareTo(s2.path);
    });
    return columns.toArray(new TypeSpecPath[0]);    
  }

  /**
   * This shared instance serves every query that has no attached or registered provider.
   */
  public static final BColumnsProvider defaultProvider = new BColumnsProvider();

  public static final String STANDARD_COLUMNS = "columns";
}
