package com.tridium.nv.cache;

import com.tridium.nv.BNiagaraVirtualPolicy;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BNiagaraVirtualCachePolicy is a Policy that configures the Virtual Cache to use
 * for BNiagaraVirtualPolicies.  When changing the cacheType, the policy will replace
 * the existing cache component with a new instance of that type.
 *
 */
@NiagaraType
/*
 The cache configuration for a station
 */
@NiagaraProperties({
  @NiagaraProperty(
    name = "cacheType",
    type = "BTypeSpec",
    defaultValue = "BTypeSpec.make(\"niagaraVirtual:DefaultNiagaraVirtualCache\")",
    facets = {
      @Facet("BFacets.make(BFacets.TARGET_TYPE, BString.make(\"niagaraVirtual:NiagaraVirtualCache\"))")
    }
  ),
  @NiagaraProperty(
    name = "cache",
    type = "BNiagaraVirtualCache",
    defaultValue = "new BDefaultNiagaraVirtualCache()"
  )
})
public final class BNiagaraVirtualCachePolicy
  extends BNiagaraVirtualPolicy
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  
  ////////////////////////////////////////////////////////////////
  // Property "cacheType"
  ////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>cacheType</code> property.
   * @see #getCacheType
   * @see #setCacheType
   */
  @Generated
  public static final Property cacheType = newProperty(0, BTypeSpec.make("niagaraVirtual:DefaultNiagaraVirtualCache"),BFacets.make("targetType", BString.make("niagaraVirtual:NiagaraVirtualCache")));
  
  /**
   * Get the <code>cacheType</code> property.
   * @see #cacheType
   */
  @Generated
  public BTypeSpec getCacheType() { return (BTypeSpec)get(cacheType); }
  
  /**
   * Set the <code>cacheType</code> property.
   * @see #cacheType
   */
  @Generated
  public void setCacheType(BTypeSpec v) { set(cacheType,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "cache"
  ////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the <code>cache</code> property.
   * @see #getCache
   * @see #setCache
   */
  @Generated
  public static final Property cache = newProperty(0, new BDefaultNiagaraVirtualCache(),null);
  
  /**
   * Get the <code>cache</code> property.
   * @see #cache
   */
  @Generated
  public BNiagaraVirtualCache getCache() { return (BNiagaraVirtualCache)get(cache); }
  
  /**
   * Set the <code>cache</code> property.
   * @see #cache
   */
  @Generated
  public void setCache(BNiagaraVirtualCache v) { set(cache,v,null); }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualCachePolicy.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
////////////////////////////////////////////////////////////////
// Policy
////////////////////////////////////////////////////////////////

  public String getPolicyName() { return "cachePolicy"; }

  @Override
  public void policiesServiceStarted()
    throws Exception
  {
    checkCacheType();
  }

////////////////////////////////////////////////////////////////
// Changed
////////////////////////////////////////////////////////////////

  public void changed(Property property, Context context)
  {
    if (isRunning() && property == cacheType)
    {
      checkCacheType();
    }
  }

  private void checkCacheType()
  {
    if(!getCacheType().getResolvedType().equals(getCache().getType()))
    {
      setCache((BNiagaraVirtualCache)getCacheType().getInstance());
    }
  }
}
