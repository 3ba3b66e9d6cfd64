package com.tridium.orion.sql;

import com.tridium.orion.OrionType;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQuery;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSqlQuery is an Orion BQuery that adds SQL joins and paging.
 *
 */
@NiagaraType
public class BSqlQuery extends BQuery
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSqlQuery.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////
  
  public static BSqlQuery make(OrionType type, String extentAlias)
  {
    return (BSqlQuery)new BSqlQuery().select(new BExtentProjection()).from(new BSqlExtent(type).alias(extentAlias));  
  }

  public static BSqlQuery make(OrionType type)
  {
    return make(type, "");
  }

////////////////////////////////////////////////////////////////
// Query
////////////////////////////////////////////////////////////////

  @Override
  public BQuery reset()
  {
    BSqlJoin[] joins = getJoins();
    for (int i=0;i<joins.length;i++)
    {
      remove(joins[i]);
    }

    if (hasPage())
    {
      remove(getPage());
    }

    return super.reset();
  }

////////////////////////////////////////////////////////////////
// Api 
////////////////////////////////////////////////////////////////

  public BSqlQuery join(BJoin joinKind, OrionType fromType, Property fromProp, OrionType toType, Property toProp)
  {
    BSqlJoin j = new BSqlJoin(fromType, fromProp, toType, toProp);
    j.setJoinKind(joinKind);
    return join(j);
  }

  public BSqlQuery join(BSqlJoin join)
  {
    add(null, join);
    return this;
  }

  public BSqlJoin[] getJoins()
  {
    return getChildren(BSqlJoin.class);
  }

  public BSqlQuery page(BPage page)
  {
    if (hasPage())
    {
      remove(getPage());
    }
    
    add("page", page);
    
    return this;
  }

  public boolean hasPage()
  {
    return getPage() != null;
  }

  public BPage getPage()
  {
    BPage[] p = getChildren(BPage.class);
    return (p.length == 0) ? null : p[0];
  }
}
