package com.tridium.queryTable;

import com.tridium.query.BProjCol;
import com.tridium.query.expression.BField;

import java.util.ArrayList;
import java.util.List;

import javax.baja.agent.BIAgent;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BProjection;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.status.BIStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

@NiagaraType
public class BColumnsProvider
  extends BComponent
  implements BIAgent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
@Generated
public Type getType() { return TYPE; }
  
  @Generated
public static final Type TYPE = Sys.loadType(BColumnsProvider.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  /**
   * Returns the default displayed columns
   */
  public TypeSpecPath[] getDefaultColumns(BQuery query)
  {
    BTypeSpec typeSpec = QueryUtil.getRowType(query);
    
    Type type = typeSpec.getResolvedType();
    List<TypeSpecPath> columns = new ArrayList<TypeSpecPath>();
    
    columns.add(TypeSpecPath.DISPLAY_NAME);
    // summary properties can only be read from a concrete instance
    if (!type.isAbstract())
    {
      BComplex instance = (BComplex)typeSpec.getInstance();
      Property[] props = instance.getPropertiesArray();
      for (int i = 0; i < props.length; i++)
        if (Flags.isSummary(instance, props[i]))
          columns.add(new TypeSpecPath(props[i]));
    }
    columns.add(TypeSpecPath.TO_DISPLAY_PATH_STRING);

    return columns.toArray(new TypeSpecPath[0]);
  }

  /**
   * Not supported; use the query based overload instead
   */
  final public TypeSpecPath[] getHiddenColumns(BTypeSpec typeSpec)
  {
    throw new IllegalStateException("use query");
  }
  
  /**
   * Returns the default hidden columns
   */
  public TypeSpecPath[] getHiddenColumns(BQuery query)
  {
    BTypeSpec typeSpec = QueryUtil.getRowType(query);
    List<TypeSpecPath> columns = new ArrayList<TypeSpecPath>();
    if (typeSpec.getResolvedType().is(BIStatus.TYPE))
      columns.add(TypeSpecPath.STATUS);
    // don't show dup columns if a component
    if (typeSpec.getResolvedType().is(BComponent.TYPE))
      columns.add(TypeSpecPath.SLOT_PATH);
    else 
    {
      columns.add(TypeSpecPath.PARENT_COMPONENT_SLOT_PATH);
      columns.add(TypeSpecPath.PARENT_NAME);
      columns.add(TypeSpecPath.NAME);
    }
    return columns.toArray(new TypeSpecPath[0]);
  }

  /**
   * Make a projection column from the type spec path
   */
  public BProjCol makeColumn(TypeSpecPath typeSpecPath, BQuery query)
  {
    String escaped = SlotPath.escape(typeSpecPath.path);

    if (typeSpecPath.function != null)
    {    
      BProjCol projCol = new BProjCol(typeSpecPath.function);
      if (typeSpecPath.alias != null)
      { 
        projCol.setAlias(typeSpecPath.alias);
      }
      else
        projCol.setAlias(escaped);    
      projCol.add("typeSpec", typeSpecPath.typeSpec);
      if (typeSpecPath.defaultFilter != null)
      {
        projCol.add(DEFAULT_FILTER, (BValue)typeSpecPath.defaultFilter);
      }
      return projCol;
    }
    else  
    {
      BProjCol projCol = new BProjCol(new BField(typeSpecPath.path));  
      if (typeSpecPath.alias != null)
      { 
        projCol.setAlias(typeSpecPath.alias);
      }
      else
        projCol.setAlias(escaped);    
      projCol.add("typeSpec", typeSpecPath.typeSpec);
      if (typeSpecPath.defaultFilter != null)
      {
        projCol.add(DEFAULT_FILTER, (BValue)typeSpecPath.defaultFilter);
      }
      return projCol;
    }  
  }

  /**
   * Returns the column index to sort on by default.  Return -1 to 
   * use database order by default.
   */
  public int getDefaultSortColumnIndex(BQuery query)
  {
    return -1;
  }  

  /**
   * Key used for looking up per row type projections and options.
   */
  public String getOptionsKey(BQuery query)
  {
    BTypeSpec typeSpec = QueryUtil.getRowType(query);
    return SlotPath.escape(typeSpec.toString());
  }

  /**
   * Returns the index of the first visible timestamp column
   * of the given query, or -1 if there is none.
   */
  public static int getDefaultSortColumnIndexForFirstTimestamp(BQuery query)
  {
    query.getExtent();
    BProjection projection = query.getProjection();
    BProjectionColumn[] column = projection.getProjectionColumns();
    for (int i = 0; i < column.length; i++)
    {
      if (Flags.isHidden(query.getProjection(), column[i].getPropertyInParent())) continue;

      if (column[i].get("typeSpec").equals(BAbsTime.TYPE.getTypeSpec()))
        return i;
    }
    return -1;
  }

  /**
   * Friendly helper
   */
  public static final Lexicon lex = Lexicon.make(Sys.getModuleForClass(BColumnsProvider.class).getModuleName());

  /**
   * Optional property name on a projection column holding
   * its default filter.
   */
  public static final String DEFAULT_FILTER = "defaultFilter";
}
