package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityDeviceDiscoverRequest;
import com.tridium.ddf.identify.BDdfDiscoverParams;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "start",
  type = "int",
  defaultValue = "1",
  flags = 4
)
public class BInfinityDeviceDiscoverParams extends BDdfDiscoverParams {

  /*
   * BInfinityDeviceDiscoverParams are used to enable device discovery
   * 
   */

////////////////////////////////////////////////////////////////
// Property "start"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code start} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoverParams#getStart
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoverParams#setStart
   */
  @Generated
  public static final Property start = newProperty(4, 1, null);
  
  /**
   * Get the {@code start} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoverParams#start
   */
  @Generated
  public int getStart() { return getInt(start); }

  /**
   * Set the {@code start} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoverParams#start
   */
  @Generated
  public void setStart(int v) { setInt(start, v, null); }
  
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoverParams.class);
  
  /**
   * Return the type for the discover request that will be used to
   * actually perform the device discover.  This is required to be a
   * subclass of BDdfDiscoverRequest.
   */
  public Type getDiscoverRequestType()
  {
    return BInfinityDeviceDiscoverRequest.TYPE;
  }
  
  /**
   * Return the object type used as a discover leaf type.  This is required
   * to be a subclass of BDdfDiscoveryLeaf.
   */
  public Type getDiscoveryLeafType()
  {
    return BInfinityDeviceDiscoveryObject.TYPE;
  }  
  
  /**
   * Return the BDdfDiscoverParam ID that is the first in the traversal
   * range.
   */
  public BIDdfDiscoverParams getFirst()
  {
    BInfinityDeviceDiscoverParams first = new BInfinityDeviceDiscoverParams();    
    first.setStart(1);
    
    return first;
  }
  
  /**
   * Return the BDdfDiscoverParam ID that is the last in the traversal
   * range.
   */
  public BIDdfDiscoverParams getLast()
  {
    BInfinityDeviceDiscoverParams last = new BInfinityDeviceDiscoverParams();
    last.setStart(1);
    
    return last;
  }
  
  /**
   * Return the next DiscoverParams in the traversal range.
   */
  public BIDdfDiscoverParams getNext()
  {
     BInfinityDeviceDiscoverParams next = new BInfinityDeviceDiscoverParams();
     next.setStart(getStart() + 1);
     
     return next;
  }
  
  /**
   * Return whether these params come after the given ones.
   */
  public boolean isAfter(BIDdfDiscoverParams otherId)
  {
    BInfinityDeviceDiscoverParams other = (BInfinityDeviceDiscoverParams)otherId;
    
    if(getStart() > other.getStart())
    {
      return true;
    }
    
    return false;
  }
}
