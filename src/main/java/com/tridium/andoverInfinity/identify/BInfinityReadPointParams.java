package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityReadPointRequest;
import com.tridium.ddf.identify.BDdfReadParams;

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
 * BInfinityReadPointParams are used to read the present value of a raw point on an
 * Andover Infinity device.
 * The pointName names the point to read.
 * 
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "pointName",
  type = "String",
  defaultValue = "",
  facets = { @Facet("BFacets.make(MGR_INCLUDE,BFacets.FIELD_WIDTH,BInteger.make(16))") }
)

public class BInfinityReadPointParams extends BDdfReadParams {

////////////////////////////////////////////////////////////////
// Property "pointName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code pointName} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityReadPointParams#getPointName
   * @see com.tridium.andoverInfinity.identify.BInfinityReadPointParams#setPointName
   */
  @Generated
  public static final Property pointName = newProperty(0, "", BFacets.make(MGR_INCLUDE,"fieldWidth",BInteger.make(16)));
  
  /**
   * Get the {@code pointName} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityReadPointParams#pointName
   */
  @Generated
  public String getPointName() { return getString(pointName); }

  /**
   * Set the {@code pointName} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityReadPointParams#pointName
   */
  @Generated
  public void setPointName(String v) { setString(pointName, v, null); }
  
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityReadPointParams.class);
  
  /**
   * This method needs to return the request type that will be
   * used to perform the reading of a point.  Subtypes of BDdfReadRequests
   * are required for this method.
   */
  public Type getReadRequestType()
  {
    return BInfinityReadPointRequest.TYPE;
  }
}
