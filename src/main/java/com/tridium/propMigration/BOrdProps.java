package com.tridium.propMigration;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "val1",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)
@NiagaraProperty(
  name = "val2",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)
@NiagaraProperty(
  name = "valNew",
  type = "BOrd",
  defaultValue = "BOrd.NULL"
)
public class BOrdProps extends BComponent
{ 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "val1"

  /**
   * Slot for the {@code val1} property.
   * @see #getVal1
   * @see #setVal1
   */
  @Generated


  public static final Property val1 = newProperty(0, BOrd.NULL, null);
  
  /**
   * Get the {@code val1} property.
   * @see #val1
   */
  @Generated
  public BOrd getVal1() { return (BOrd)get(val1); }
  
  /**
   * Set the {@code val1} property.
   * @see #val1
   */
  @Generated
  public void setVal1(BOrd v) { set(val1, v, null); }
  
  //endregion Property "val1"

  //region Property "val2"

  /**
   * Slot for the {@code val2} property.
   * @see #getVal2
   * @see #setVal2
   */
  @Generated


  public static final Property val2 = newProperty(0, BOrd.NULL, null);
  
  /**
   * Get the {@code val2} property.
   * @see #val2
   */
  @Generated
  public BOrd getVal2() { return (BOrd)get(val2); }
  
  /**
   * Set the {@code val2} property.
   * @see #val2
   */
  @Generated
  public void setVal2(BOrd v) { set(val2, v, null); }
  
  //endregion Property "val2"

  //region Property "valNew"

  /**
   * Slot for the {@code valNew} property.
   * @see #getValNew
   * @see #setValNew
   */
  @Generated


  public static final Property valNew = newProperty(0, BOrd.NULL, null);
  
  /**
   * Get the {@code valNew} property.
   * @see #valNew
   */
  @Generated
  public BOrd getValNew() { return (BOrd)get(valNew); }
  
  /**
   * Set the {@code valNew} property.
   * @see #valNew
   */
  @Generated
  public void setValNew(BOrd v) { set(valNew, v, null); }
  
  //endregion Property "valNew"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  @SuppressWarnings("unchecked")
  public static final Type TYPE = Sys.loadType(BOrdProps.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
