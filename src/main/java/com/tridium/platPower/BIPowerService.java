package com.tridium.platPower;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Marker interface for power services.
 */
@NiagaraType
public interface BIPowerService 
  extends BInterface
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final Type TYPE = Sys.loadType(BIPowerService.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  
}
