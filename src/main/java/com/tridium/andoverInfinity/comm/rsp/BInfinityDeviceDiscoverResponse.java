package com.tridium.andoverInfinity.comm.rsp;

import com.tridium.andoverInfinity.identify.BInfinityDeviceDiscoveryObject;
import com.tridium.ddf.comm.rsp.BDdfResponse;
import com.tridium.ddf.comm.rsp.BIDdfDiscoverResponse;
import com.tridium.ddf.discover.BIDdfDiscoveryObject;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Device discover response encapsulation.
 */
@NiagaraType
public class BInfinityDeviceDiscoverResponse extends BDdfResponse
                                             implements BIDdfDiscoverResponse
{
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoverResponse.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  public void setDiscoveryData(BInfinityDeviceDiscoveryObject[] data)
  {
    discoveryData = data;
  }

////////////////////////////////////////////////////////////////
// BIDdfDiscoveryResponse interface
////////////////////////////////////////////////////////////////

  /**
   * This will return an array of discovery objects contained in this
   * response. 
   * 
   * @param context Discover job context.
   * @return an array of discovery objects.
   */
  public BIDdfDiscoveryObject[] parseDiscoveryObjects(Context context)
  {
    return discoveryData;
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private BInfinityDeviceDiscoveryObject[] discoveryData = 
    new BInfinityDeviceDiscoveryObject[0];

} // end of class BInfinityDeviceDiscoverResponse ...
