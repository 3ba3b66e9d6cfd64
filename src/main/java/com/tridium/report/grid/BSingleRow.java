package com.tridium.report.grid;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Defines a single component to be displayed on a row in a component grid.
 */
@NiagaraType
@NiagaraProperty(
  name = "ord",
  type = "BOrd",
  defaultValue = "BOrd.NULL",
  facets = @Facet("BFacets.make(BFacets.TARGET_TYPE, \"baja:Component\")")
)
public class BSingleRow
  extends BCompGridRow
{
////////////////////////////////////////////////////////////////
// Property "ord"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <i>ord</i> property.
   * @see #getOrd
   * @see #setOrd
   */
  @Generated @SuppressWarnings("deprecation")
  public static final Property ord = newProperty(0, BOrd.NULL, BFacets.make("targetType", "baja:Component"));
  
  /**
   * Get the <i>ord</i> property.
   * @see #ord
   */
  @Generated @SuppressWarnings("deprecation")
  public BOrd getOrd() { return (BOrd)get(ord); }
  
  /**
   * Set the <i>ord</i> property.
   * @see #ord
   */
  @Generated @SuppressWarnings("deprecation")
  public void setOrd(BOrd v) { set(ord, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSingleRow.class);
  
////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////
  
  /**
   * @implNote Returns the single ORD defined by this row.
   */
  @Override
  public BOrd[] getOrds(final BObject base, final Context cx)
  {
    return new BOrd[]{ getOrd() };
  }

  public String toString(final Context cx)
  {
    return getOrd().toString();
  }
}
