package com.tridium.ace.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name="addressList", type="String", defaultValue=""),
  @NiagaraProperty(name="fileName", type="String", defaultValue=""),
  @NiagaraProperty(name="data", type="BBlob", defaultValue="BBlob.DEFAULT"),
  @NiagaraProperty(name="checkMissingModules", type="boolean", defaultValue="true")
})
public class BAceDownloadParams
  extends BStruct
{

//region Property "addressList"

  /**
   * Slot for the {@code addressList} property.
   * @see #getAddressList
   * @see #setAddressList
   */
  @Generated
  public static final Property addressList = newProperty(0, "", null);

  /**
   * Get the {@code addressList} property.
   * @see #addressList
   */
  @Generated
  public String getAddressList() { return getString(addressList); }

  /**
   * Set the {@code addressList} property.
   * @see #addressList
   */
  @Generated
  public void setAddressList(String v) { setString(addressList, v, null); }

//endregion

//region Property "fileName"

  /**
   * Slot for the {@code fileName} property.
   * @see #getFileName
   * @see #setFileName
   */
  @Generated
  public static final Property fileName = newProperty(0, "", null);

  /**
   * Get the {@code fileName} property.
   * @see #fileName
   */
  @Generated
  public String getFileName() { return getString(fileName); }

  /**
   * Set the {@code fileName} property.
   * @see #fileName
   */
  @Generated
  public void setFileName(String v) { setString(fileName, v, null); }

//endregion

//region Property "data"

  /**
   * Slot for the {@code data} property.
   * @see #getData
   * @see #setData
   */
  @Generated
  public static final Property data = newProperty(0, BBlob.DEFAULT, null);

  /**
   * Get the {@code data} property.
   * @see #data
   */
  @Generated
  public BBlob getData() { return (BBlob)get(data); }

  /**
   * Set the {@code data} property.
   * @see #data
   */
  @Generated
  public void setData(BBlob v) { set(data, v, null); }

//endregion

//region Property "checkMissingModules"

  /**
   * Slot for the {@code checkMissingModules} property.
   * @see #getCheckMissingModules
   * @see #setCheckMissingModules
   */
  @Generated
  public static final Property checkMissingModules = newProperty(0, true, null);

  /**
   * Get the {@code checkMissingModules} property.
   * @see #checkMissingModules
   */
  @Generated
  public boolean getCheckMissingModules() { return getBoolean(checkMissingModules); }

  /**
   * Set the {@code checkMissingModules} property.
   * @see #checkMissingModules
   */
  @Generated
  public void setCheckMissingModules(boolean v) { setBoolean(checkMissingModules, v, null); }

//endregion

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceDownloadParams.class);

//endregion

  public BAceDownloadParams(){}
  public BAceDownloadParams(String addrList, String fileName, BBlob v, boolean check)
  {
    setAddressList(addrList);
    setFileName(fileName);
    setData(v);
    setCheckMissingModules(check);
  }
}
