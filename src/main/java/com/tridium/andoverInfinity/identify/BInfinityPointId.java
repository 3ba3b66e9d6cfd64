package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityReadPointRequest;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.identify.BDdfIdParams;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinityPointId identifies a point. 
 *
 */

@NiagaraType
@NiagaraProperty(
  name = "rawResponse",
  type = "String",
  defaultValue = "",
  facets = { @Facet("DdfFacets.combine(MGR_INCLUDE, MGR_NOT_IN_DIALOG, BFacets.make(BFacets.FIELD_WIDTH,BInteger.make(40)))") }
)
public class BInfinityPointId extends BDdfIdParams {

////////////////////////////////////////////////////////////////
// Property "rawResponse"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code rawResponse} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityPointId#getRawResponse
   * @see com.tridium.andoverInfinity.identify.BInfinityPointId#setRawResponse
   */
  @Generated
  public static final Property rawResponse = newProperty(0, "", DdfFacets.combine(MGR_INCLUDE, MGR_NOT_IN_DIALOG, BFacets.make(BFacets.FIELD_WIDTH,BInteger.make(40))));
  
  /**
   * Get the {@code rawResponse} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityPointId#rawResponse
   */
  @Generated
  public String getRawResponse() { return getString(rawResponse); }

  /**
   * Set the {@code rawResponse} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityPointId#rawResponse
   */
  @Generated
  public void setRawResponse(String v) { setString(rawResponse, v, null); }
  
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityPointId.class);
  
   /**
   * This method needs to return the request type that will be
   * used to perform a read of a point.  Subtypes of BDdfReadPointRequests
   * must be returned for this method.
   */
  public Type getReadRequestType()
  {
    return BInfinityReadPointRequest.TYPE;
  }
}
