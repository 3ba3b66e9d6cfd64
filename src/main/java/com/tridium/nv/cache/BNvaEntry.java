package com.tridium.nv.cache;

import com.tridium.nv.BSlotInfo;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNvaEntry represents a cache entry in a Niagara Virtual Archive (NVA) File.
 * Each entry will store a virtual ORD to the slot that is being cached, a
 * BSlotInfo of that slot, and the name of the station in which the ORD belongs to.
 *
 * @see com.tridium.nv.cache.BNvaFile
 * @see com.tridium.nv.cache.BNvaEntry
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "stationName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "virtualOrd",
    type = "BOrd",
    defaultValue = "BOrd.NULL"
  ),
   @NiagaraProperty(
    name = "slotInfo",
    type = "BSlotInfo",
    defaultValue = "new BSlotInfo()"
  )
})
public final class BNvaEntry
  extends BStruct
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  
  ////////////////////////////////////////////////////////////////
  // Property "stationName"
  ////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>stationName</code> property.
   * @see #getStationName
   * @see #setStationName
   */
  @Generated
  public static final Property stationName = newProperty(0, "",null);
  
  /**
   * Get the <code>stationName</code> property.
   * @see #stationName
   */
  @Generated
  public String getStationName() { return getString(stationName); }
  
  /**
   * Set the <code>stationName</code> property.
   * @see #stationName
   */
  @Generated
  public void setStationName(String v) { setString(stationName,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "virtualOrd"
  ////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>virtualOrd</code> property.
   * @see #getVirtualOrd
   * @see #setVirtualOrd
   */
  @Generated
  public static final Property virtualOrd = newProperty(0, BOrd.NULL,null);
  
  /**
   * Get the <code>virtualOrd</code> property.
   * @see #virtualOrd
   */
  @Generated
  public BOrd getVirtualOrd() { return (BOrd)get(virtualOrd); }
  
  /**
   * Set the <code>virtualOrd</code> property.
   * @see #virtualOrd
   */
  @Generated
  public void setVirtualOrd(BOrd v) { set(virtualOrd,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "slotInfo"
  ////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>slotInfo</code> property.
   * @see #getSlotInfo
   * @see #setSlotInfo
   */
  @Generated
  public static final Property slotInfo = newProperty(0, new BSlotInfo(),null);
  
  /**
   * Get the <code>slotInfo</code> property.
   * @see #slotInfo
   */
  @Generated
  public BSlotInfo getSlotInfo() { return (BSlotInfo)get(slotInfo); }
  
  /**
   * Set the <code>slotInfo</code> property.
   * @see #slotInfo
   */
  @Generated
  public void setSlotInfo(BSlotInfo v) { set(slotInfo,v,null); }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNvaEntry.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /**
   * Factory make with all arguments
   *
   * @param stationName Name of the station the virtual ord points to.
   * @param virtualOrd Virtual ord (in ord format) to the slot being cached
   * @param info The BSlotInfo for the slot being cached.
   */
  public static BNvaEntry make(String stationName, BOrd virtualOrd, BSlotInfo info)
  {
    BNvaEntry entry = new BNvaEntry();
    entry.setStationName(stationName);
    entry.setVirtualOrd(virtualOrd);
    entry.setSlotInfo((BSlotInfo)info.newCopy(true));
    return entry;
  }
}
