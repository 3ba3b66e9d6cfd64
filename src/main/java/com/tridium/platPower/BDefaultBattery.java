package com.tridium.platPower;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A default implementation that means no battery methods are supported.
 */
@NiagaraType
public class BDefaultBattery extends BBattery 
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BDefaultBattery.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
//BBattery overrides
////////////////////////////////////////////////////////////////

  public boolean isBatteryGood() { throw new UnsupportedOperationException(); }

  public BAbsTime getTestTime() { throw new UnsupportedOperationException(); }

  public BRelTime validateShutdownDelay(BRelTime delay) { throw new UnsupportedOperationException(); }

  public void refresh() { throw new UnsupportedOperationException(); }

}
