package com.tridium.platPower;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNpm2NimhBattery is the NiMH battery of a second power board.  It
 * behaves as BNimhBattery.
 */
@NiagaraType
public class BNpm2NimhBattery 
  extends BNimhBattery
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNpm2NimhBattery.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
