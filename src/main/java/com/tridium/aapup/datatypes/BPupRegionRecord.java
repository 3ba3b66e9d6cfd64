package com.tridium.aapup.datatypes;

import com.tridium.aapup.BPupDevice;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
  {
  @NiagaraProperty(
    name = "unitNumber",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "serialNumber",
    type = "int",
    defaultValue = "-1"
  ),
  @NiagaraProperty(
    name = "controllerType",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "firmwareVersion",
    type = "double",
    defaultValue = "0.00",
    facets = @Facet("BFacets.makeNumeric(2)")
  ),
  @NiagaraProperty(
    name = "regionNumber",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "regionSize",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "regionType",
    type = "int",
    defaultValue = "0"
  ),
  @NiagaraProperty(
    name = "regionName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "regionLock",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "availableBufferSize",
    type = "int",
    defaultValue = "0"
  )
}
)
public class BPupRegionRecord extends BComponent
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  /** Slot for the {@code unitNumber} property. */
  @Generated
  public static final Property unitNumber = newProperty(0, 0, null);

  @Generated
  public int getUnitNumber() { return getInt(unitNumber); }
  @Generated
  public void setUnitNumber(int v) { setInt(unitNumber, v, null); }

  /** Slot for the {@code serialNumber} property. */
  @Generated
  public static final Property serialNumber = newProperty(0, -1, null);

  @Generated
  public int getSerialNumber() { return getInt(serialNumber); }
  @Generated
  public void setSerialNumber(int v) { setInt(serialNumber, v, null); }

  /** Slot for the {@code controllerType} property. */
  @Generated
  public static final Property controllerType = newProperty(0, 0, null);

  @Generated
  public int getControllerType() { return getInt(controllerType); }
  @Generated
  public void setControllerType(int v) { setInt(controllerType, v, null); }

  /** Slot for the {@code firmwareVersion} property. */
  @Generated
  public static final Property firmwareVersion = newProperty(0, 0.00, BFacets.makeNumeric(2));

  @Generated
  public double getFirmwareVersion() { return getDouble(firmwareVersion); }
  @Generated
  public void setFirmwareVersion(double v) { setDouble(firmwareVersion, v, null); }

  /** Slot for the {@code regionNumber} property. */
  @Generated
  public static final Property regionNumber = newProperty(0, 0, null);

  @Generated
  public int getRegionNumber() { return getInt(regionNumber); }
  @Generated
  public void setRegionNumber(int v) { setInt(regionNumber, v, null); }

  /** Slot for the {@code regionSize} property. */
  @Generated
  public static final Property regionSize = newProperty(0, 0, null);

  @Generated
  public int getRegionSize() { return getInt(regionSize); }
  @Generated
  public void setRegionSize(int v) { setInt(regionSize, v, null); }

  /** Slot for the {@code regionType} property. */
  @Generated
  public static final Property regionType = newProperty(0, 0, null);

  @Generated
  public int getRegionType() { return getInt(regionType); }
  @Generated
  public void setRegionType(int v) { setInt(regionType, v, null); }

  /** Slot for the {@code regionName} property. */
  @Generated
  public static final Property regionName = newProperty(0, "", null);

  @Generated
  public String getRegionName() { return getString(regionName); }
  @Generated
  public void setRegionName(String v) { setString(regionName, v, null); }

  /** Slot for the {@code regionLock} property. */
  @Generated
  public static final Property regionLock = newProperty(0, false, null);

  @Generated
  public boolean getRegionLock() { return getBoolean(regionLock); }
  @Generated
  public void setRegionLock(boolean v) { setBoolean(regionLock, v, null); }

  /** Slot for the {@code availableBufferSize} property. */
  @Generated
  public static final Property availableBufferSize = newProperty(0, 0, null);

  @Generated
  public int getAvailableBufferSize() { return getInt(availableBufferSize); }
  @Generated
  public void setAvailableBufferSize(int v) { setInt(availableBufferSize, v, null); }

  //Type
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupRegionRecord.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static BPupRegionRecord[] list(BPupDevice device)
  {
    return (BPupRegionRecord[]) device.getRegions().getChildren(BPupRegionRecord.class);
  }

}
