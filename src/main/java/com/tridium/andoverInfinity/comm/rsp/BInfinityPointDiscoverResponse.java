package com.tridium.andoverInfinity.comm.rsp;

import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryLeaf;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfDiscoverResponse;
import com.tridium.ddf.discover.BIDdfDiscoveryObject;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
<code>BInfinityPointDiscoverResponse</code> holds the BInfinityPointDiscoveryLeaf
objects found by a point discovery and returns them from parseDiscoveryObjects().

 */
@NiagaraType
public class BInfinityPointDiscoverResponse extends BDdfResponse implements BIDdfDiscoverResponse
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityPointDiscoverResponse.class);

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  public BInfinityPointDiscoverResponse()
  {
  }

  /**
   * Construct a new BInfinityPointDiscoverResponse.
   *
   * @param discoveryLeaves The BInfinityPointDiscoveryLeaf objects returned as discovered points.
   */
  public BInfinityPointDiscoverResponse(BInfinityPointDiscoveryLeaf[] discoveryLeaves)
  {
    this.discoveryLeaves = discoveryLeaves;
  }

////////////////////////////////////////////////////////////////
// Public Methods
////////////////////////////////////////////////////////////////

  /**
   * Return an array of BInfinityPointDiscoveryLeaf objects.
   *
   * @param context The context for the discovery.
   * @return Array of BIDdfDiscoveryObjects.
   */
  public BIDdfDiscoveryObject[] parseDiscoveryObjects(Context context)
  {
    return discoveryLeaves;
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  BInfinityPointDiscoveryLeaf[] discoveryLeaves;
} // end of BInfinityPointDiscoverResponse
