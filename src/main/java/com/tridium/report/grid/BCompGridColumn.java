package com.tridium.report.grid;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.IPropertyValidator;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * BCompGridColumn defines a column in a BComponentGrid.
 */
@NiagaraType
@NiagaraProperties({
  // The column ord is appended to each row source ord to reach the cell value.
  @NiagaraProperty(
    name = "ord",
    type = "BOrd",
    defaultValue = "BOrd.NULL"
  ),
  @NiagaraProperty(
    name = "displayName",
    type = "BString",
    defaultValue = "BString.DEFAULT"
  ),  
  @NiagaraProperty(
    name = "format",
    type = "BFormat",
    defaultValue = "BFormat.make(\"%.%\")"
  ) 
})
public class BCompGridColumn extends BStruct
{
//region validate
  public IPropertyValidator getPropertyValidator(Property p, Context cx)
  {
    // Edits to a column are validated against its parent component's modify permissions.
    return GridCompUtil.getPropertyModifyValidator(getParentComponent(), cx);
  }

  // The multi-property form applies the same parent-based check as the single-property form.
  public IPropertyValidator getPropertyValidator(Property[] p, Context cx)
  {
    return GridCompUtil.getPropertyModifyValidator(getParentComponent(), cx);
  }

//endregion validate

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //region Property "ord"

  /**
   * Slot for the {@code ord} property.
   * @see #getOrd
   * @see #setOrd
   */
  public static final Property ord = newProperty(0, BOrd.NULL, null);
  
  /**
   * Get the {@code ord} property.
   * @see #ord
   */
  public BOrd getOrd() { return (BOrd)get(ord); }
  
  /**
   * Set the {@code ord} property.
   * @see #ord
   */
  public void setOrd(BOrd v) { set(ord, v, null); }

  //endregion Property "ord"

  //region Property "displayName"

  /**
   * Slot for the {@code displayName} property.
   * @see #getDisplayName
   * @see #setDisplayName
   */
  public static final Property displayName = newProperty(0, BString.DEFAULT, null);
  
  /**
   * Get the {@code displayName} property.
   * @see #displayName
   */
  public String getDisplayName() { return getString(displayName); }
  
  /**
   * Set the {@code displayName} property.
   * @see #displayName
   */
  public void setDisplayName(String v) { setString(displayName, v, null); }

  //endregion Property "displayName"

  //region Property "format"

  /**
   * Slot for the {@code format} property.
   * @see #getFormat
   * @see #setFormat
   */
  public static final Property format = newProperty(0, BFormat.make("%.%"), null);
  
  /**
   * Get the {@code format} property.
   * @see #format
   */
  public BFormat getFormat() { return (BFormat)get(format); }
  
  /**
   * Set the {@code format} property.
   * @see #format
   */
  public void setFormat(BFormat v) { set(format, v, null); }

  //endregion Property "format"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCompGridColumn.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
