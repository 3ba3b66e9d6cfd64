package com.tridium.aapup.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty(name = "regionNumber", type = "int", defaultValue = "0", flags = Flags.READONLY),
  @NiagaraProperty(name = "regionName", type = "String", defaultValue = "", flags = Flags.READONLY),
  @NiagaraProperty(name = "regionSize", type = "int", defaultValue = "0", flags = Flags.READONLY),
  @NiagaraProperty(name = "postSessionId", type = "String", defaultValue = "", flags = Flags.HIDDEN),
  @NiagaraProperty(name = "postPath", type = "String", defaultValue = "", flags = Flags.HIDDEN),
})
public class BUploadRegionParams
  extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  
  /**
   * Slot for the {@code regionNumber} property.
   * @see #getRegionNumber
   * @see #setRegionNumber
   */
  @Generated
  public static final Property regionNumber = newProperty(Flags.READONLY, 0, null);

  /**
   * Get the {@code regionNumber} property.
   * @see #regionNumber
   */
  @Generated
  public int getRegionNumber() { return getInt(regionNumber); }

  /**
   * Set the {@code regionNumber} property.
   * @see #regionNumber
   */
  @Generated
  public void setRegionNumber(int v) { setInt(regionNumber, v, null); }

  
  /**
   * Slot for the {@code regionName} property.
   * @see #getRegionName
   * @see #setRegionName
   */
  @Generated
  public static final Property regionName = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code regionName} property.
   * @see #regionName
   */
  @Generated
  public String getRegionName() { return getString(regionName); }

  /**
   * Set the {@code regionName} property.
   * @see #regionName
   */
  @Generated
  public void setRegionName(String v) { setString(regionName, v, null); }

  
  /**
   * Slot for the {@code regionSize} property.
   * @see #getRegionSize
   * @see #setRegionSize
   */
  @Generated
  public static final Property regionSize = newProperty(Flags.READONLY, 0, null);

  /**
   * Get the {@code regionSize} property.
   * @see #regionSize
   */
  @Generated
  public int getRegionSize() { return getInt(regionSize); }

  /**
   * Set the {@code regionSize} property.
   * @see #regionSize
   */
  @Generated
  public void setRegionSize(int v) { setInt(regionSize, v, null); }

  
  /**
   * Slot for the {@code postSessionId} property.
   * @see #getPostSessionId
   * @see #setPostSessionId
   */
  @Generated
  public static final Property postSessionId = newProperty(Flags.HIDDEN, "", null);

  /**
   * Get the {@code postSessionId} property.
   * @see #postSessionId
   */
  @Generated
  public String getPostSessionId() { return getString(postSessionId); }

  /**
   * Set the {@code postSessionId} property.
   * @see #postSessionId
   */
  @Generated
  public void setPostSessionId(String v) { setString(postSessionId, v, null); }

  
  /**
   * Slot for the {@code postPath} property.
   * @see #getPostPath
   * @see #setPostPath
   */
  @Generated
  public static final Property postPath = newProperty(Flags.HIDDEN, "", null);

  /**
   * Get the {@code postPath} property.
   * @see #postPath
   */
  @Generated
  public String getPostPath() { return getString(postPath); }

  /**
   * Set the {@code postPath} property.
   * @see #postPath
   */
  @Generated
  public void setPostPath(String v) { setString(postPath, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BUploadRegionParams.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
