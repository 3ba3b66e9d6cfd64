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
    name = "stationDisplayName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "stationFile",
    type = "BOrd",
    defaultValue = "BOrd.NULL"
  ),
  @NiagaraProperty(
    name = "supervisorStation",
    type = "BOrd",
    defaultValue = "BOrd.NULL"
  ),
  @NiagaraProperty(
    name = "stationFolderPath",
    type = "BOrd",
    defaultValue = "BOrd.NULL"
  )
})
public class BJoinInfo
  extends BStruct
{

/*
  <property name="stationDisplayName" type="String" default=""/>
  <property name="stationFile" type="BOrd" default="BOrd.NULL"/>
  <property name="supervisorStation" type="BOrd" default="BOrd.NULL"/>
  <property name="stationFolderPath" type="BOrd" default="BOrd.NULL"/>
*/

////////////////////////////////////////////////////////////////
// Property "stationDisplayName"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code stationDisplayName} property.
   * @see #getStationDisplayName
   * @see #setStationDisplayName
   */
  @Generated
  public static final Property stationDisplayName = newProperty(0, "", null);

  /**
   * Get the {@code stationDisplayName} property.
   * @see #stationDisplayName
   */
  @Generated
  public String getStationDisplayName() { return getString(stationDisplayName); }

  /**
   * Set the {@code stationDisplayName} property.
   * @see #stationDisplayName
   */
  @Generated
  public void setStationDisplayName(String v) { setString(stationDisplayName, v, null); }

////////////////////////////////////////////////////////////////
// Property "stationFile"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code stationFile} property.
   * @see #getStationFile
   * @see #setStationFile
   */
  @Generated
  public static final Property stationFile = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code stationFile} property.
   * @see #stationFile
   */
  @Generated
  public BOrd getStationFile() { return (BOrd)get(stationFile); }

  /**
   * Set the {@code stationFile} property.
   * @see #stationFile
   */
  @Generated
  public void setStationFile(BOrd v) { set(stationFile, v, null); }

////////////////////////////////////////////////////////////////
// Property "supervisorStation"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code supervisorStation} property.
   * @see #getSupervisorStation
   * @see #setSupervisorStation
   */
  @Generated
  public static final Property supervisorStation = newProperty(0, BOrd.NULL, null);

  /**
   * Get the {@code supervisorStation} property.
   * @see #supervisorStation
   */
  @Generated
  public BOrd getSupervisorStation() { return (BOrd)get(supervisorStation); }

  /**
   * Set the {@code supervisorStation} property.
   * @see #supervisorStation
   */
  @Generated
  public void setSupervisorStation(BOrd v) { set(supervisorStation, v, null); }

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
  public static final Type TYPE = Sys.loadType(BJoinInfo.class);

}
