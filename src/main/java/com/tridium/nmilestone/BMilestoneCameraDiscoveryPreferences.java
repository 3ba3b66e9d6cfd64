package com.tridium.nmilestone;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone Camera Discovery Preferences
 *
 */
@NiagaraType
public class BMilestoneCameraDiscoveryPreferences extends BNDiscoveryPreferences
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneCameraDiscoveryPreferences.class);

  @Override
  public Type getDiscoveryLeafType()
  {
    return BMilestoneCameraDiscoveryLeaf.TYPE; 
  }
}
