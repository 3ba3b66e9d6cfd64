package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityPointDiscoverRequest;
import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryLeaf;
import com.tridium.ddf.identify.BDdfDiscoverParams;
import com.tridium.ddf.identify.BIDdfDiscoverParams;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinityPointDiscoverParams are used to enable batch point discovery.
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "step",
  type = "int",
  defaultValue = "0"
)
public class BInfinityPointDiscoverParams extends BDdfDiscoverParams {

////////////////////////////////////////////////////////////////
// Property "step"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code step} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityPointDiscoverParams#getStep
   * @see com.tridium.andoverInfinity.identify.BInfinityPointDiscoverParams#setStep
   */
  @Generated
  public static final Property step = newProperty(0, 0, null);
  
  /**
   * Get the {@code step} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityPointDiscoverParams#step
   */
  @Generated
  public int getStep() { return getInt(step); }

  /**
   * Set the {@code step} property.
   * @see com.tridium.andoverInfinity.identify.BInfinityPointDiscoverParams#step
   */
  @Generated
  public void setStep(int v) { setInt(step, v, null); }
  
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityPointDiscoverParams.class);
  
  public BInfinityPointDiscoverParams() {}
  public BInfinityPointDiscoverParams(int step)
  {
    setStep(step);
  }
  
   /**
    * Return the type for the discover request that will be used to
    * actually perform the point discover.  This is required to be a
    * subclass of BDdfDiscoverRequest.
    */
   public Type getDiscoverRequestType()
   {
     return BInfinityPointDiscoverRequest.TYPE;
   }
   
   /**
    * Return the object type used as a discover leaf type.  This is required
    * to be a subclass of BDdfDiscoveryLeaf.
    */
   public Type getDiscoveryLeafType()
   {
     return BInfinityPointDiscoveryLeaf.TYPE;
   }  
   
   /**
    * Return the BDdfDiscoverParam ID that is the first in the traversal
    * range.
    */
   public BIDdfDiscoverParams getFirst()
   {
     return new BInfinityPointDiscoverParams(0);
   }
   
   /**
    * Return the BDdfDiscoverParam ID that is the last in the traversal
    * range.
    */
   public BIDdfDiscoverParams getLast()
   {
     return new BInfinityPointDiscoverParams(1);
   }
   
   /**
    * Return the next DiscoverParams in the traversal range.
    */
   public BIDdfDiscoverParams getNext()
   {
      BInfinityPointDiscoverParams next = new BInfinityPointDiscoverParams(getStep() + 1);
      
      return next;
   }
   
   /**
    * Return whether these params come after the given ones.
    */
   public boolean isAfter(BIDdfDiscoverParams otherId)
   {
     BInfinityPointDiscoverParams other = (BInfinityPointDiscoverParams)otherId;
     
     if(getStep() > other.getStep())
     {
       return true;
     }
     
     return false;
   }
}
