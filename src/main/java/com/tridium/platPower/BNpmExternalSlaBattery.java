package com.tridium.platPower;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *     External SLA battery of the NPM.
 */

@NiagaraType
public class BNpmExternalSlaBattery extends BExternalSlaBattery
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNpmExternalSlaBattery.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
