package com.tridium.propMigration;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "propValueChange",
  type = "double",
  defaultValue = "3.0"
)
@NiagaraProperty(
  name = "propValueStays",
  type = "double",
  defaultValue = "1.0"
)
@NiagaraProperty(
  name = "propValueChange2",
  type = "double",
  defaultValue = "8.0"
)
public class BPropValueChange extends BComponent 
{ 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "propValueChange"

  /**
   * Slot for the {@code propValueChange} property.
   * @see #getPropValueChange
   * @see #setPropValueChange
   */
  @Generated


  public static final Property propValueChange = newProperty(0, 3.0, null);
  
  /**
   * Get the {@code propValueChange} property.
   * @see #propValueChange
   */
  @Generated
  public double getPropValueChange() { return getDouble(propValueChange); }
  
  /**
   * Set the {@code propValueChange} property.
   * @see #propValueChange
   */
  @Generated
  public void setPropValueChange(double v) { setDouble(propValueChange, v, null); }
  
  //endregion Property "propValueChange"

  //region Property "propValueStays"

  /**
   * Slot for the {@code propValueStays} property.
   * @see #getPropValueStays
   * @see #setPropValueStays
   */
  @Generated


  public static final Property propValueStays = newProperty(0, 1.0, null);
  
  /**
   * Get the {@code propValueStays} property.
   * @see #propValueStays
   */
  @Generated
  public double getPropValueStays() { return getDouble(propValueStays); }
  
  /**
   * Set the {@code propValueStays} property.
   * @see #propValueStays
   */
  @Generated
  public void setPropValueStays(double v) { setDouble(propValueStays, v, null); }
  
  //endregion Property "propValueStays"

  //region Property "propValueChange2"

  /**
   * Slot for the {@code propValueChange2} property.
   * @see #getPropValueChange2
   * @see #setPropValueChange2
   */
  @Generated


  public static final Property propValueChange2 = newProperty(0, 8.0, null);
  
  /**
   * Get the {@code propValueChange2} property.
   * @see #propValueChange2
   */
  @Generated
  public double getPropValueChange2() { return getDouble(propValueChange2); }
  
  /**
   * Set the {@code propValueChange2} property.
   * @see #propValueChange2
   */
  @Generated
  public void setPropValueChange2(double v) { setDouble(propValueChange2, v, null); }
  
  //endregion Property "propValueChange2"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  @SuppressWarnings("unchecked")
  public static final Type TYPE = Sys.loadType(BPropValueChange.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
