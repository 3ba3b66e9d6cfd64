package com.tridium.exporttags.util;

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
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "stationName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "stationFolderPath",
    type = "BOrd",
    defaultValue = "BOrd.NULL"
  )
})
public class BJoinReqInfo
  extends BStruct
{
/*
  <property name="stationName" type="String" default=""/>
  <property name="stationFolderPath" type="BOrd" default="BOrd.NULL"/>
*/

////////////////////////////////////////////////////////////////
// Property "stationName"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code stationName} property.
   * @see #getStationName
   * @see #setStationName
   */
  @Generated
  public static final Property stationName = newProperty(0, "", null);

  /**
   * Get the {@code stationName} property.
   * @see #stationName
   */
  @Generated
  public String getStationName() { return getString(stationName); }

  /**
   * Set the {@code stationName} property.
   * @see #stationName
   */
  @Generated
  public void setStationName(String v) { setString(stationName, v, null); }

////////////////////////////////////////////////////////////////
// Property "stationFolderPath"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code stationFolderPath} property.
   * @see #getStationFolderPath
   * @see #setStationFolderPath
   */
  @Generated
  public static final Property stationFolderPath = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code stationFolderPath} property.
   * @see #stationFolderPath
   */
  @Generated
  public BOrd getStationFolderPath() { return (BOrd)get(stationFolderPath); }

  /**
   * Set the {@code stationFolderPath} property.
   * @see #stationFolderPath
   */
  @Generated
  public void setStationFolderPath(BOrd v) { set(stationFolderPath, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BJoinReqInfo.class);

  /**
   * Constructor without args
   */
  public BJoinReqInfo()
  {
  }
  
  /**
   * Constructor
   * @param stationName
   * @param folderPath
   */
  public BJoinReqInfo(String stationName, BOrd folderPath)
  {
    setStationName(stationName);
    setStationFolderPath(folderPath);
  }
}
