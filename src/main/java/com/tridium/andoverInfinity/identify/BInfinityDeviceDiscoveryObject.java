package com.tridium.andoverInfinity.identify;

import com.tridium.ddf.discover.BIDdfDiscoveryObject;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "onlineStatus",
  type = "String",
  defaultValue = "",
  flags = 1,
  facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(16))")
)
public class BInfinityDeviceDiscoveryObject extends BInfinityDeviceId implements BIDdfDiscoveryObject {

////////////////////////////////////////////////////////////////
// Property "onlineStatus"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code onlineStatus} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject#getOnlineStatus
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject#setOnlineStatus
   */
  @Generated
  public static final Property onlineStatus = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(16)));
  
  /**
   * Get the {@code onlineStatus} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject#onlineStatus
   */
  @Generated
  public String getOnlineStatus() { return getString(onlineStatus); }

  /**
   * Set the {@code onlineStatus} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject#onlineStatus
   */
  @Generated
  public void setOnlineStatus(String v) { setString(onlineStatus, v, null); }
  
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoveryObject.class);
  
  /**
   * Override from BObject
   */
  public boolean equivalent(Object obj)
  {
    if(!(obj instanceof BInfinityDeviceDiscoveryObject))
    {
      return false;
    }
    
    BInfinityDeviceDiscoveryObject check = (BInfinityDeviceDiscoveryObject)obj;
    
    if(getControllerName().equals(check.getControllerName()) &&
        getPort().equals(check.getPort()) &&
        getModel().equals(check.getModel()) &&
        getSerialNumber().equals(check.getSerialNumber()) &&
        getId().equals(check.getId()))
    {
      return true;
    }
    
    return false;
  }
  
//////////////////////////////////////////////////////////////////////////
//Util
//////////////////////////////////////////////////////////////////////////

 @Override
 public String toString(Context context)
 {
   StringBuilder str = new StringBuilder();
   str.append("BInfinityDeviceDiscoveryObject:").append(getControllerName()).append(" ").
   append(getPort()).append(" ").append(getModel()).append(" ").append(getSerialNumber()).
   append(" ").append(getId()).append(" ").append(getOnlineStatus());
   
   return str.toString();
 }
}
