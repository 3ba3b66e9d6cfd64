package com.tridium.andoverInfinity.identify;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "rawResponse",
    type = "String",
    defaultValue = "",
    facets = { @Facet("BFacets.make(BFacets.FIELD_WIDTH,BInteger.make(32))") },
    override = true
  ),
  @NiagaraProperty(
    name = "rawValue",
    type = "String",
    defaultValue = "",
    flags = 1,
    facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(32))")
  ),
   @NiagaraProperty(
       name = "rawPointUnits",
       type = "String",
       defaultValue = "",
       flags = 1,
       facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(16))")
   ),
   @NiagaraProperty(
       name = "rawPointType",
       type = "String",
       defaultValue = "",
       flags = 1,
       facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(12))")
   ),
    @NiagaraProperty(
       name = "rawPointIou",
       type = "String",
       defaultValue = "",
       flags = 1,
       facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(3))")
    ),
    @NiagaraProperty(
       name = "rawPointChannel",
       type = "String",
       defaultValue = "",
       flags = 1,
       facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(3))")
    ),
    @NiagaraProperty(
       name = "rawPointState",
       type = "String",
       defaultValue = "",
       flags = 1,
       facets = @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(1))")
    )
})
public class BInfinityDiscoveryPointId extends BInfinityPointId {

////////////////////////////////////////////////////////////////
// Property "rawResponse"
////////////////////////////////////////////////////////////////
  
  // Overriding in class com.tridium.andoverInfinity.identify.BInfinityPointId
  @Generated
  public static final Property rawResponse = newProperty(0, "", BFacets.make("fieldWidth",BInteger.make(32)));

////////////////////////////////////////////////////////////////
// Property "rawValue"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code rawValue} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#getRawValue
   * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#setRawValue
   */
  @Generated
  public static final Property rawValue = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(32)));
  
  /**
   * Get the {@code rawValue} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawValue
   */
  @Generated
  public String getRawValue() { return getString(rawValue); }

  /**
   * Set the {@code rawValue} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawValue
   */
  @Generated
  public void setRawValue(String v) { setString(rawValue, v, null); }
  
////////////////////////////////////////////////////////////////
//Property "rawPointUnits"
////////////////////////////////////////////////////////////////

 /**
  * Slot for the {@code rawPointUnits} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#getRawPointUnits
  * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#setRawPointUnits
  */
 @Generated
 public static final Property rawPointUnits = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(16)));
 
 /**
  * Get the {@code rawPointUnits} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointUnits
  */
 @Generated
 public String getRawPointUnits() { return getString(rawPointUnits); }

 /**
  * Set the {@code rawPointUnits} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointUnits
  */
 @Generated
 public void setRawPointUnits(String v) { setString(rawPointUnits, v, null); }

////////////////////////////////////////////////////////////////
//Property "rawPointType"
////////////////////////////////////////////////////////////////

/**
 * Slot for the {@code rawPointType} property.
 * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#getRawPointType
 * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#setRawPointType
 */
@Generated
public static final Property rawPointType = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(12)));
 
 /**
  * Get the {@code rawPointType} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointType
  */
 @Generated
 public String getRawPointType() { return getString(rawPointType); }

 /**
  * Set the {@code rawPointType} property.
  * @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointType
  */
 @Generated
 public void setRawPointType(String v) { setString(rawPointType, v, null); }
 
////////////////////////////////////////////////////////////////
//Property "rawPointIou"
////////////////////////////////////////////////////////////////
 
/**
* Slot for the {@code rawPointIou} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#getRawPointIou
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#setRawPointIou
*/
@Generated
public static final Property rawPointIou = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(3)));

/**
* Get the {@code rawPointIou} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointIou
*/
@Generated
public String getRawPointIou() { return getString(rawPointIou); }

/**
* Set the {@code rawPointIou} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointIou
*/
@Generated
public void setRawPointIou(String v) { setString(rawPointIou, v, null); }
 
 ////////////////////////////////////////////////////////////////
//Property "rawPointChannel"
////////////////////////////////////////////////////////////////
 
/**
* Slot for the {@code rawPointChannel} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#getRawPointChannel
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#setRawPointChannel
*/
@Generated
public static final Property rawPointChannel = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(3)));

/**
* Get the {@code rawPointChannel} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointChannel
*/
@Generated
public String getRawPointChannel() { return getString(rawPointChannel); }

/**
* Set the {@code rawPointChannel} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointChannel
*/
@Generated
public void setRawPointChannel(String v) { setString(rawPointChannel, v, null); }

 
 ////////////////////////////////////////////////////////////////
//Property "rawPointState"
////////////////////////////////////////////////////////////////
 
/**
* Slot for the {@code rawPointState} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#getRawPointState
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#setRawPointState
*/
@Generated
public static final Property rawPointState = newProperty(1, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(1)));

/**
* Get the {@code rawPointState} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointState
*/
@Generated
public String getRawPointState() { return getString(rawPointState); }

/**
* Set the {@code rawPointState} property.
* @see com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId#rawPointState
*/
@Generated
public void setRawPointState(String v) { setString(rawPointState, v, null); }
  
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityDiscoveryPointId.class);
}
