package com.tridium.mbus.types;

import com.tridium.mbus.enums.BMbusDeviceTypeId;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What a secondary-address discovery looks for: the manufacturer, device type and version
 * fields of the address, and the known secondary addresses (comma separated, each a single
 * address or a start-end range), with whether to optimise the comm speed per device.
 */
@NiagaraType
@NiagaraProperty(name = "manufacturer", type = "String", defaultValue = "")
@NiagaraProperty(name = "deviceTypeId", type = "BMbusDeviceTypeId", defaultValue = "BMbusDeviceTypeId.reserved")
@NiagaraProperty(name = "versionNumber", type = "int", defaultValue = "0")
@NiagaraProperty(name = "secondaryAddresses", type = "String", defaultValue = "")
@NiagaraProperty(name = "optimiseSpeeds", type = "boolean", defaultValue = "false")
public class BMbusSecondaryAddressFilters
  extends BStruct
{
  @Generated
  public static final Property manufacturer = newProperty(0, "", null);
  @Generated
  public String getManufacturer() { return getString(manufacturer); }
  @Generated
  public void setManufacturer(String v) { setString(manufacturer, v, null); }

  @Generated
  public static final Property deviceTypeId = newProperty(0, BMbusDeviceTypeId.reserved, null);
  @Generated
  public BMbusDeviceTypeId getDeviceTypeId() { return (BMbusDeviceTypeId)get(deviceTypeId); }
  @Generated
  public void setDeviceTypeId(BMbusDeviceTypeId v) { set(deviceTypeId, v, null); }

  @Generated
  public static final Property versionNumber = newProperty(0, 0, null);
  @Generated
  public int getVersionNumber() { return getInt(versionNumber); }
  @Generated
  public void setVersionNumber(int v) { setInt(versionNumber, v, null); }

  @Generated
  public static final Property secondaryAddresses = newProperty(0, "", null);
  @Generated
  public String getSecondaryAddresses() { return getString(secondaryAddresses); }
  @Generated
  public void setSecondaryAddresses(String v) { setString(secondaryAddresses, v, null); }

  @Generated
  public static final Property optimiseSpeeds = newProperty(0, false, null);
  @Generated
  public boolean getOptimiseSpeeds() { return getBoolean(optimiseSpeeds); }
  @Generated
  public void setOptimiseSpeeds(boolean v) { setBoolean(optimiseSpeeds, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMbusSecondaryAddressFilters.class);
}
