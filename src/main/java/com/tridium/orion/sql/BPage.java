package com.tridium.orion.sql;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQueryNode;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "offset",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "limit",
    type = "int",
    defaultValue = "0"
  )
})
/**
 * BPage is a query node that denotes a page to be 
 * fetched from a query.
 */
public class BPage extends BQueryNode
{
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "offset"

  /**
   * Slot for the {@code offset} property.
   * @see #getOffset
   * @see #setOffset
   */
  @Generated
  public static final Property offset = newProperty(0, 0, null);
  
  /**
   * Get the {@code offset} property.
   * @see #offset
   */
  @Generated
  public int getOffset() { return getInt(offset); }
  
  /**
   * Set the {@code offset} property.
   * @see #offset
   */
  @Generated
  public void setOffset(int v) { setInt(offset, v, null); }

  //endregion Property "offset"

  //region Property "limit"

  /**
   * Slot for the {@code limit} property.
   * @see #getLimit
   * @see #setLimit
   */
  @Generated
  public static final Property limit = newProperty(0, 0, null);
  
  /**
   * Get the {@code limit} property.
   * @see #limit
   */
  @Generated
  public int getLimit() { return getInt(limit); }
  
  /**
   * Set the {@code limit} property.
   * @see #limit
   */
  @Generated
  public void setLimit(int v) { setInt(limit, v, null); }

  //endregion Property "limit"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPage.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////
  
  /**
   * Constructor
   */
  public BPage() {}

  /**
   * Constructor
   */
  public BPage(int offset, int limit) 
  {
    setOffset(offset);
    setLimit(limit);
  }

}
