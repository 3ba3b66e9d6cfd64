package com.tridium.andoverInfinity;

import com.tridium.ddf.BDdfDeviceFolder;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ddf device folder.
 * 
 */
@NiagaraType
public class BInfinityDeviceFolder
  extends BDdfDeviceFolder
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /**
   * The type for this BObject.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityDeviceFolder.class);


/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
