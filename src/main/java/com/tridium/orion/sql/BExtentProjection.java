package com.tridium.orion.sql;

import com.tridium.orion.OrionException;
import com.tridium.orion.OrionType;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BProjection;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.query.BTypedExtent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BExtentProjection is an implementation of a projection which is used for
 * selecting all columns from the extent in the queries "from".
 *
 */
@NiagaraType
public final class BExtentProjection extends BProjection
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BExtentProjection.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////
  
  /**
   * Constructor
   */
  public BExtentProjection() { }
  
////////////////////////////////////////////////////////////////
// Projection methods
////////////////////////////////////////////////////////////////

  public BProjection add(BProjectionColumn column)
  {
    throw new OrionException("Cannot add columns to a BExtentProjection.");
  }

  @Override
  public BProjectionColumn[] getProjectionColumns() 
  {
    BQuery query = (BQuery)getParent();
    
    // Only supported on typed extents.
    if (query == null || 
        query.getExtent() == null || 
        !query.getExtent().isTypedExtent())
    {
      return super.getProjectionColumns();
    }
    
    BTypedExtent te = query.getExtent().asTypedExtent();
    OrionType extentType = (OrionType)te.listTypes()[0];
    String tblAlias = (te instanceof BSqlExtent) ?
      ((BSqlExtent)te).getExtentAlias() :
      "";

    Property[] props = extentType.getPersistentProperties();
    BProjectionColumn[] columns = new BProjectionColumn[props.length];
    for (int i=0; i<props.length; i++)
    {
      columns[i] = SqlColumns.make(new BSqlField(extentType, props[i]).alias(tblAlias));
    }
    return columns;
  }
}
