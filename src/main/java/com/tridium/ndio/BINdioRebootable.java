package com.tridium.ndio;

import javax.baja.driver.ping.BIPingable;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BINdioRebootable 
   extends BIPingable
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "rebootConditionMet"

  /**
   * Get the {@code rebootConditionMet} property.
   */
  public boolean getRebootConditionMet();
  
  //endregion Property "rebootConditionMet"

  //region Type

  @Generated
  public static final Type TYPE = Sys.loadType(BINdioRebootable.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
