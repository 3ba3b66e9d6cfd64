package com.tridium.orion.sql;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BExpression;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstracts a BSqlQuery into BExpression
 *
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "query",
  type = "BSqlQuery",
  defaultValue = "new BSqlQuery()"
)
public class BSubSqlQuery 
  extends BExpression 
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "query"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>query</code> property.
   * @see com.tridium.orion.sql.BSubSqlQuery#getQuery
   * @see com.tridium.orion.sql.BSubSqlQuery#setQuery
   */
  @Generated
  public static final Property query = newProperty(0, new BSqlQuery(), null);
  
  /**
   * Get the <code>query</code> property.
   * @see com.tridium.orion.sql.BSubSqlQuery#query
   */
  @Generated
  public BSqlQuery getQuery() { return (BSqlQuery)get(query); }
  
  /**
   * Set the <code>query</code> property.
   * @see com.tridium.orion.sql.BSubSqlQuery#query
   */
  @Generated
  public void setQuery(BSqlQuery v) { set(query, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BSubSqlQuery.class);
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /**
   * 
   * Default constructor
   * 
   *
   */
  public BSubSqlQuery() {}
  /**
   * 
   * Construct of sub query
   * 
   * @param q The query to make the sub query based on
   *
   */
  public BSubSqlQuery(BSqlQuery q) { setQuery(q); }
  
  @Override
  public String toString( Context cx ) { return getQuery().toString(); }
}
