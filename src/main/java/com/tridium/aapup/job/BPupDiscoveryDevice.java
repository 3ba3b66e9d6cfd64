package com.tridium.aapup.job;

import com.tridium.aapup.enums.BPupPeerTypeEnum;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPupDiscoveryDevice is a struct whose main job is
 * to simply wrap the instance properties of a device
 * discovery.
 *
 */

@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "unitNumber",
      type = "int",
      defaultValue = "-1"
    ),
    @NiagaraProperty(
      name = "manufacturer",
      type = "int",
      defaultValue = "-1"
    ),
    @NiagaraProperty(
      name = "controllerType",
      type = "int",
      defaultValue = "0"
    ),
    @NiagaraProperty(
      name = "controllerDescription",
      type = "String",
      defaultValue = ""
    ),
    @NiagaraProperty(
      name = "peerType",
      type = "BPupPeerTypeEnum",
      defaultValue = "BPupPeerTypeEnum.unknown"
    ),
    @NiagaraProperty(
      name = "version",
      type = "boolean",
      defaultValue = "false",
      facets = @Facet(
        value = "BFacets.makeBoolean(\"version 8 support\",\"version 8 not supported\")"
      )
    )
  }
)
public class BPupDiscoveryDevice
  extends BStruct
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "unitNumber"

  /**
   * Slot for the {@code unitNumber} property.
   * @see #getUnitNumber
   * @see #setUnitNumber
   */
  @Generated
  public static final Property unitNumber = newProperty(0, -1, null);

  /**
   * Get the {@code unitNumber} property.
   * @see #unitNumber
   */
  @Generated
  public int getUnitNumber() { return getInt(unitNumber); }

  /**
   * Set the {@code unitNumber} property.
   * @see #unitNumber
   */
  @Generated
  public void setUnitNumber(int v) { setInt(unitNumber, v, null); }

  //endregion Property "unitNumber"

  //region Property "manufacturer"

  /**
   * Slot for the {@code manufacturer} property.
   * @see #getManufacturer
   * @see #setManufacturer
   */
  @Generated
  public static final Property manufacturer = newProperty(0, -1, null);

  /**
   * Get the {@code manufacturer} property.
   * @see #manufacturer
   */
  @Generated
  public int getManufacturer() { return getInt(manufacturer); }

  /**
   * Set the {@code manufacturer} property.
   * @see #manufacturer
   */
  @Generated
  public void setManufacturer(int v) { setInt(manufacturer, v, null); }

  //endregion Property "manufacturer"

  //region Property "controllerType"

  /**
   * Slot for the {@code controllerType} property.
   * @see #getControllerType
   * @see #setControllerType
   */
  @Generated
  public static final Property controllerType = newProperty(0, 0, null);

  /**
   * Get the {@code controllerType} property.
   * @see #controllerType
   */
  @Generated
  public int getControllerType() { return getInt(controllerType); }

  /**
   * Set the {@code controllerType} property.
   * @see #controllerType
   */
  @Generated
  public void setControllerType(int v) { setInt(controllerType, v, null); }

  //endregion Property "controllerType"

  //region Property "controllerDescription"

  /**
   * Slot for the {@code controllerDescription} property.
   * @see #getControllerDescription
   * @see #setControllerDescription
   */
  @Generated
  public static final Property controllerDescription = newProperty(0, "", null);

  /**
   * Get the {@code controllerDescription} property.
   * @see #controllerDescription
   */
  @Generated
  public String getControllerDescription() { return getString(controllerDescription); }

  /**
   * Set the {@code controllerDescription} property.
   * @see #controllerDescription
   */
  @Generated
  public void setControllerDescription(String v) { setString(controllerDescription, v, null); }

  //endregion Property "controllerDescription"

  //region Property "peerType"

  /**
   * Slot for the {@code peerType} property.
   * @see #getPeerType
   * @see #setPeerType
   */
  @Generated
  public static final Property peerType = newProperty(0, BPupPeerTypeEnum.unknown, null);

  /**
   * Get the {@code peerType} property.
   * @see #peerType
   */
  @Generated
  public BPupPeerTypeEnum getPeerType() { return (BPupPeerTypeEnum)get(peerType); }

  /**
   * Set the {@code peerType} property.
   * @see #peerType
   */
  @Generated
  public void setPeerType(BPupPeerTypeEnum v) { set(peerType, v, null); }

  //endregion Property "peerType"

  //region Property "version"

  /**
   * Slot for the {@code version} property.
   * @see #getVersion
   * @see #setVersion
   */
  @Generated
  public static final Property version = newProperty(0, false, BFacets.makeBoolean("version 8 support", "version 8 not supported"));

  /**
   * Get the {@code version} property.
   * @see #version
   */
  @Generated
  public boolean getVersion() { return getBoolean(version); }

  /**
   * Set the {@code version} property.
   * @see #version
   */
  @Generated
  public void setVersion(boolean v) { setBoolean(version, v, null); }

  //endregion Property "version"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupDiscoveryDevice.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  public BPupDiscoveryDevice()
  {
  }

  public BPupDiscoveryDevice(int address, int manuf, int type, String desc, BPupPeerTypeEnum peerType, boolean version8Support)
  {
    setUnitNumber(address);
    setManufacturer(manuf);
    setControllerType(type);
    setControllerDescription(desc);
    setPeerType(peerType);
    setVersion(version8Support);
  }

}
