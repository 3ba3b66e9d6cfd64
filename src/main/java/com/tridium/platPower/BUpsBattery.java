package com.tridium.platPower;

import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Platform UPS Battery
 */
@NiagaraType
/*
 battery status discovered through QNX APIs
 */
public class BUpsBattery
  extends BDefaultBattery
{
/*+ ------------------------------------------------------------ BEGIN BAJA AUTO GENERATED CODE ------------------------------------------------------------ +*/
/*@ $com.tridium.platPower.BUpsBattery(2979906276)1.0$ @*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BUpsBattery.class);

/*+ ------------------------------------------------------------ END BAJA AUTO GENERATED CODE -------------------------------------------------------------- +*/

  public static Logger log = Logger.getLogger("power");
  
  /*---------------------------------------------------------------------------
   * Lifecycle
   *---------------------------------------------------------------------------
   */

  @Override
  public void started()
    throws Exception
  {
    super.started();
  }

  /*---------------------------------------------------------------------------
   * BDefaultBattery
   *---------------------------------------------------------------------------
   */

  @Override
  public void refresh()
  {
  
  }
  
  @Override
  public boolean isBatteryGood()
  {
    /* the battery time is initialized when we call this method rather than when the
       status of the UPS was last determined. So we are not guaranteed that the 
       time in between the initialized battery time and tests reported is 
       the actual time between them.  */
    testTime = BAbsTime.now();
    return PowerdQnx.isUpsBatteryGood();
  }

  @Override
  public BAbsTime getTestTime()
  {
    return testTime;
  }
  
  @Override
  public BRelTime validateShutdownDelay(BRelTime delay)
  {
    return delay;
  }

  private BAbsTime testTime = BAbsTime.DEFAULT;
}
