package com.tridium.ace.datatypes;

import javax.baja.naming.BOrd;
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
  @NiagaraProperty(name="dev", type="BOrd", defaultValue="BOrd.NULL"),
  @NiagaraProperty(name="appFileName", type="String", defaultValue="")
})
public class BAceReadFileParams
  extends BStruct
{

//region Property "dev"

  /**
   * Slot for the {@code dev} property.
   * @see #getDev
   * @see #setDev
   */
  @Generated
  public static final Property dev = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code dev} property.
   * @see #dev
   */
  @Generated
  public BOrd getDev() { return (BOrd)get(dev); }

  /**
   * Set the {@code dev} property.
   * @see #dev
   */
  @Generated
  public void setDev(BOrd v) { set(dev, v, null); }

//endregion

//region Property "appFileName"

  /**
   * Slot for the {@code appFileName} property.
   * @see #getAppFileName
   * @see #setAppFileName
   */
  @Generated
  public static final Property appFileName = newProperty(0, "", null);

  /**
   * Get the {@code appFileName} property.
   * @see #appFileName
   */
  @Generated
  public String getAppFileName() { return getString(appFileName); }

  /**
   * Set the {@code appFileName} property.
   * @see #appFileName
   */
  @Generated
  public void setAppFileName(String v) { setString(appFileName, v, null); }

//endregion

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceReadFileParams.class);

//endregion

  public BAceReadFileParams(){}

  public BAceReadFileParams(BOrd dev, String fileName)
  {
    setDev(dev);
    setAppFileName(fileName);
  }

}
