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
  name = "remainProp",
  type = "boolean",
  defaultValue = "false"
)
public class BPropRemove extends BComponent 
{ 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "remainProp"

  /**
   * Slot for the {@code remainProp} property.
   * @see #getRemainProp
   * @see #setRemainProp
   */
  @Generated


  public static final Property remainProp = newProperty(0, false, null);
  
  /**
   * Get the {@code remainProp} property.
   * @see #remainProp
   */
  @Generated
  public boolean getRemainProp() { return getBoolean(remainProp); }
  
  /**
   * Set the {@code remainProp} property.
   * @see #remainProp
   */
  @Generated
  public void setRemainProp(boolean v) { setBoolean(remainProp, v, null); }
  
  //endregion Property "remainProp"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  @SuppressWarnings("unchecked")
  public static final Type TYPE = Sys.loadType(BPropRemove.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
