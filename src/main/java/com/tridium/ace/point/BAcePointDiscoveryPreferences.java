/*
 * Discovery preferences for ACE points, reusing the BNDiscoveryPreferences settings and naming
 * which leaf type discovery builds.
 */
package com.tridium.ace.point;

import com.tridium.ndriver.discover.BNDiscoveryPreferences;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Discovery preferences for ACE points.
 */
@NiagaraType
public class BAcePointDiscoveryPreferences extends BNDiscoveryPreferences 
{

  /**
   * Discovery results are created as BAcePointDiscoveryLeaf instances.
   */
  @Override public Type getDiscoveryLeafType() { return BAcePointDiscoveryLeaf.TYPE; }
  
////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAcePointDiscoveryPreferences.class);

}
