package com.tridium.nmilestone.event;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BMilestoneEventDiscoveryPreferences
  extends BNDiscoveryPreferences
{

//region X_DIV AutoGeneration
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventDiscoveryPreferences.class);

//endregion X_DIV AutoGeneration

/*
 Returns the event discovery leaf type
 */
  public Type getDiscoveryLeafType()
  {
    return BMilestoneEventDiscoveryLeaf.TYPE;
  }
}
