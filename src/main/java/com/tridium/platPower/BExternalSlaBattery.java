package com.tridium.platPower;

import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Interface to an external SLA battery.  Its status and test time are
 * read from POWERD as the second battery.
 */
@NiagaraType
public class BExternalSlaBattery 
  extends BBattery
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BExternalSlaBattery.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
//BBattery overrides
////////////////////////////////////////////////////////////////

  /**
   * Open POWERD if a battery is present
   */
  public void started()
    throws Exception
  {
    super.started();
    if (!isBatteryPresent()) return;
    PowerdQnx.open();
  }

  /**
   * Return whether the battery is good or not by calling method
   * PowerdQnx.isBattery2Good().
   */
  public boolean isBatteryGood()
  {
    return PowerdQnx.isBattery2Good();
  }

  @Override
  public BAbsTime getTestTime()
  {
    return BAbsTime.make(PowerdQnx.getBattery2TestTime());
  }

  /**
   * No validation is necessary, so just return the delay
   */
  public BRelTime validateShutdownDelay(BRelTime delay)
  {
    return delay;
  }

  /**
   * No refresh is necessary
   */
  public void refresh()
  {
  }


  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////

  public static Logger log = Logger.getLogger("power");

}
