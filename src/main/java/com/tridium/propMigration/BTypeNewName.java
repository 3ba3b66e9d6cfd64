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
  name = "propSameName",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraProperty(
  name = "propChangeType",
  type = "float",
  defaultValue = "0.0F"
)
@NiagaraProperty(
  name = "propNewName",
  type = "boolean",
  defaultValue = "false"
)
public class BTypeNewName extends BComponent 
{ 

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "propSameName"

  /**
   * Slot for the {@code propSameName} property.
   * @see #getPropSameName
   * @see #setPropSameName
   */
  @Generated


  public static final Property propSameName = newProperty(0, false, null);
  
  /**
   * Get the {@code propSameName} property.
   * @see #propSameName
   */
  @Generated
  public boolean getPropSameName() { return getBoolean(propSameName); }
  
  /**
   * Set the {@code propSameName} property.
   * @see #propSameName
   */
  @Generated
  public void setPropSameName(boolean v) { setBoolean(propSameName, v, null); }
  
  //endregion Property "propSameName"

  //region Property "propChangeType"

  /**
   * Slot for the {@code propChangeType} property.
   * @see #getPropChangeType
   * @see #setPropChangeType
   */
  @Generated


  public static final Property propChangeType = newProperty(0, 0.0f, null);
  
  /**
   * Get the {@code propChangeType} property.
   * @see #propChangeType
   */
  @Generated
  public float getPropChangeType() { return getFloat(propChangeType); }
  
  /**
   * Set the {@code propChangeType} property.
   * @see #propChangeType
   */
  @Generated
  public void setPropChangeType(float v) { setFloat(propChangeType, v, null); }
  
  //endregion Property "propChangeType"

  //region Property "propNewName"

  /**
   * Slot for the {@code propNewName} property.
   * @see #getPropNewName
   * @see #setPropNewName
   */
  @Generated


  public static final Property propNewName = newProperty(0, false, null);
  
  /**
   * Get the {@code propNewName} property.
   * @see #propNewName
   */
  @Generated
  public boolean getPropNewName() { return getBoolean(propNewName); }
  
  /**
   * Set the {@code propNewName} property.
   * @see #propNewName
   */
  @Generated
  public void setPropNewName(boolean v) { setBoolean(propNewName, v, null); }
  
  //endregion Property "propNewName"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  @SuppressWarnings("unchecked")
  public static final Type TYPE = Sys.loadType(BTypeNewName.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
