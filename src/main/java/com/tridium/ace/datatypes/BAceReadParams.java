package com.tridium.ace.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name="objectId", type="int", defaultValue="0"),
  @NiagaraProperty(name="propId", type="int", defaultValue="0")
})
public class BAceReadParams
    extends BStruct
{

//region Property "objectId"

  /**
   * Slot for the {@code objectId} property.
   * @see #getObjectId
   * @see #setObjectId
   */
  @Generated
  public static final Property objectId = newProperty(0, 0, null);

  /**
   * Get the {@code objectId} property.
   * @see #objectId
   */
  @Generated
  public int getObjectId() { return getInt(objectId); }

  /**
   * Set the {@code objectId} property.
   * @see #objectId
   */
  @Generated
  public void setObjectId(int v) { setInt(objectId, v, null); }

//endregion

//region Property "propId"

  /**
   * Slot for the {@code propId} property.
   * @see #getPropId
   * @see #setPropId
   */
  @Generated
  public static final Property propId = newProperty(0, 0, null);

  /**
   * Get the {@code propId} property.
   * @see #propId
   */
  @Generated
  public int getPropId() { return getInt(propId); }

  /**
   * Set the {@code propId} property.
   * @see #propId
   */
  @Generated
  public void setPropId(int v) { setInt(propId, v, null); }

//endregion

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceReadParams.class);

//endregion

  public static BAceReadParams make(int objectId, int propId)
  {
    BAceReadParams rp = new BAceReadParams();
    rp.setObjectId(objectId);
    rp.setPropId(propId);
    return rp;
  }

}
