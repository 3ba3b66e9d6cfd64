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
  name = "newNumProp",
  type = "double",
  defaultValue = "8.0"
)
@NiagaraProperty(
  name = "numPropNameStaysSame",
  type = "double",
  defaultValue = "1.0"
)
public class BNumPropNameChange extends BComponent 
{ 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "newNumProp"

  /**
   * Slot for the {@code newNumProp} property.
   * @see #getNewNumProp
   * @see #setNewNumProp
   */
  @Generated


  public static final Property newNumProp = newProperty(0, 8.0, null);
  
  /**
   * Get the {@code newNumProp} property.
   * @see #newNumProp
   */
  @Generated
  public double getNewNumProp() { return getDouble(newNumProp); }
  
  /**
   * Set the {@code newNumProp} property.
   * @see #newNumProp
   */
  @Generated
  public void setNewNumProp(double v) { setDouble(newNumProp, v, null); }
  
  //endregion Property "newNumProp"

  //region Property "numPropNameStaysSame"

  /**
   * Slot for the {@code numPropNameStaysSame} property.
   * @see #getNumPropNameStaysSame
   * @see #setNumPropNameStaysSame
   */
  @Generated


  public static final Property numPropNameStaysSame = newProperty(0, 1.0, null);
  
  /**
   * Get the {@code numPropNameStaysSame} property.
   * @see #numPropNameStaysSame
   */
  @Generated
  public double getNumPropNameStaysSame() { return getDouble(numPropNameStaysSame); }
  
  /**
   * Set the {@code numPropNameStaysSame} property.
   * @see #numPropNameStaysSame
   */
  @Generated
  public void setNumPropNameStaysSame(double v) { setDouble(numPropNameStaysSame, v, null); }
  
  //endregion Property "numPropNameStaysSame"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  @SuppressWarnings("unchecked")
  public static final Type TYPE = Sys.loadType(BNumPropNameChange.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
