package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.BInfinetDevice;
import com.tridium.andoverInfinity.comm.req.BInfinityDevicePingRequest;
import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;
import com.tridium.ddf.identify.BDdfDeviceId;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "controllerName",
    type = "String",
    defaultValue = "",
    facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(16))")
  ),
  @NiagaraProperty(
    name = "port",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(16))")
  ),
  @NiagaraProperty(
      name = "model",
      type = "String",
      defaultValue = "",
      flags = 1,
      facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(16))")
    ),
    @NiagaraProperty(
      name = "serialNumber",
      type = "String",
      defaultValue = "",
      flags = 1,
      facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(16))")
    ),
    @NiagaraProperty(
      name = "id",
      type = "String",
      defaultValue = "",
      flags = 1,
      facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(16))")
    )
 })
public class BInfinityDeviceId extends BDdfDeviceId implements BIDdfDiscoveryLeaf {

////////////////////////////////////////////////////////////////
// Property "controllerName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code controllerName} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#getControllerName
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#setControllerName
   */
  @Generated
  public static final Property controllerName = newProperty(0, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(16)));
  
  /**
   * Get the {@code controllerName} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#controllerName
   */
  @Generated
  public String getControllerName() { return getString(controllerName); }

  /**
   * Set the {@code controllerName} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#controllerName
   */
  @Generated
  public void setControllerName(String v) { setString(controllerName, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "port"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code port} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#getPort
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#setPort
   */
  @Generated
  public static final Property port = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(16)));
  
  /**
   * Get the {@code port} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#port
   */
  @Generated
  public String getPort() { return getString(port); }

  /**
   * Set the {@code port} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#port
   */
  @Generated
  public void setPort(String v) { setString(port, v, null); }

////////////////////////////////////////////////////////////////
//Property "model"
////////////////////////////////////////////////////////////////

 /**
  * Slot for the {@code model} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#getModel
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#setModel
  */
 @Generated
 public static final Property model = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(16)));
 
 /**
  * Get the {@code model} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#model
  */
 @Generated
 public String getModel() { return getString(model); }

 /**
  * Set the {@code model} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#model
  */
 @Generated
 public void setModel(String v) { setString(model, v, null); }

////////////////////////////////////////////////////////////////
//Property "serialNumber"
////////////////////////////////////////////////////////////////

 /**
  * Slot for the {@code serialNumber} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#getSerialNumber
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#setSerialNumber
  */
 @Generated
 public static final Property serialNumber = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(16)));
 
 /**
  * Get the {@code serialNumber} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#serialNumber
  */
 @Generated
 public String getSerialNumber() { return getString(serialNumber); }

 /**
  * Set the {@code serialNumber} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#serialNumber
  */
 @Generated
 public void setSerialNumber(String v) { setString(serialNumber, v, null); }
 
////////////////////////////////////////////////////////////////
//Property "id"
////////////////////////////////////////////////////////////////

 /**
  * Slot for the {@code id} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#getId
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#setId
  */
 @Generated
 public static final Property id = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(16)));
 
 /**
  * Get the {@code id} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#id
  */
 @Generated
 public String getId() { return getString(id); }

 /**
  * Set the {@code id} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDeviceId#id
  */
 @Generated
 public void setId(String v) { setString(id, v, null); }
  
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityDeviceId.class);
  
  /**
   * Return the request type used to perform a discovery ping,
   * the request generated must be a subclass of BDdfPingRequest.
   */
  public Type getPingRequestType()
  {
    return BInfinityDevicePingRequest.TYPE;
  }
  

  /**
   * Return a unique string identifier for this device within the context
   * of a device protocol.
   */
  public String getDiscoveryName()
  {
    return getControllerName();
  }
  
  /**
   * To search for BILocalAddress objects in the database that refer to
   * the BDdfDeviceId, the proper database types are required.  The type
   * and sub-types of the result objects will be used to search the
   * component tree.
   */
  public TypeInfo[] getValidDatabaseTypes()
  {
    return new TypeInfo[] { BInfinetDevice.TYPE.getTypeInfo() };
  }

  //////////////////////////////////////////////////////////////////////////
  // Util
  //////////////////////////////////////////////////////////////////////////
  
  public String toString(Context context)
  {
    StringBuilder str = new StringBuilder();
    str.append("BInfinityDeviceId:").append(getControllerName()).append(" ").append(getPort()).
    append(" ").append(getModel()).append(" ").append(getSerialNumber()).append(" ").append(getId());
    
    return str.toString();
  }
}
