package com.tridium.queryTable;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQuery;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "query",
  type = "BQuery",
  defaultValue = "new BQuery()"
)
public class BQueryTable
  extends BComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "query"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code query} property.
   * @see #getQuery
   * @see #setQuery
   */
  @Generated
  public static final Property query = newProperty(0, new BQuery(), null);
  
  /**
   * Get the {@code query} property.
   * @see #query
   */
  @Generated
  public BQuery getQuery() { return (BQuery)get(query); }
  
  /**
   * Set the {@code query} property.
   * @see #query
   */
  @Generated
  public void setQuery(BQuery v) { set(query, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; } 
            
  @Generated
  public static final Type TYPE = Sys.loadType(BQueryTable.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
